package com.iot.glb.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return DpPxConvertUtil.dip2px(context, dpValue);
    }
}
