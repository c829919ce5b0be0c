package com.iot.glb.utils;

import android.content.Context;

public class DisplayUtils {

    public static String getVersionName(Context context) {
        return AppUtil.getAppVersionName(context);
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        return AppUtil.getScreenSize(context);
    }
}
