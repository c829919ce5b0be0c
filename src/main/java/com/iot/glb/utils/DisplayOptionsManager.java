package com.iot.glb.utils;

import android.content.Context;
import android.os.Environment;

import com.image.loader.ImageDisplayer;

import java.io.File;

/**
 * Hands out the image displayer of the older screens and adapters, one per call, bound to the
 * given context. CACHE_DIR is where pictures taken for a page are kept.
 */
public class DisplayOptionsManager {

    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "jielema" + File.separator + "cache";

    private static DisplayOptionsManager instance;

    private DisplayOptionsManager() {
        File dir = new File(CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.Log.error("DisplayOptionsManager", "cannot create " + CACHE_DIR);
        }
    }

    public static synchronized DisplayOptionsManager getInstance() {
        if (instance == null) {
            instance = new DisplayOptionsManager();
        }
        return instance;
    }

    public ImageDisplayer getImageLoader(Context context) {
        return new ImageDisplayer(context);
    }

    public ImageDisplayer getDisplayOptions(Context context) {
        return getImageLoader(context);
    }

    public ImageDisplayer getOptions(Context context) {
        return getImageLoader(context);
    }

    public ImageDisplayer with(Context context) {
        return getImageLoader(context);
    }
}
