package com.iot.glb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Base64 image text to a bitmap, null when it is not one. See ImageUtil.
     */
    public static Bitmap stringToBitmap(String string) {
        return ImageUtil.stringToBitmap(string);
    }

    /**
     * Encoded image bytes (a downloaded picture) to a bitmap; null when empty or not an image.
     */
    public static Bitmap stringToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
