package com.iot.glb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Image loading through Glide: network urls and local file paths.
 */
public class GlideImageUtil {

    /**
     * Glide refuses a load for an activity that is already destroyed.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * The bitmap goes to the target, which decides how to show it.
     */
    public static void loadImage(Context context, String url, ImageViewTarget<Bitmap> target) {
        loadBitmap(context, url, target);
    }

    public static void loadBitmap(Context context, String url, ImageViewTarget<Bitmap> target) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(target);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadItemImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * A local picture (a photo just taken): not cached, so a rewritten file shows anew.
     */
    public static void displayImage(Context context, String path, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Small icons, fitted inside the view.
     */
    public static void loadIcon(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * Banners, cropped to fill the view.
     */
    public static void loadBannerImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
