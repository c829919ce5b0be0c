package com.iot.glb.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Base64 image text to a bitmap, null when it is not one. See ImageUtil.
     */
    public static Bitmap stringToBitmap(String string) {
        return ImageUtil.stringToBitmap(string);
    }
}
