// Stand-in for the com.image.loader image displayer (not served here): shows an image URL or path
// in an ImageView, handed on to Glide 3.7; the optional listener is Glide's own.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public class ImageDisplayer {
    private final Context context;

    public ImageDisplayer(Context context) {
        this.context = context;
    }

    public void displayImage(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** displayImage(view, url) */
    public void display(ImageView view, String url) {
        displayImage(view, url);
    }

    /** displayImage(view, url) */
    public void a(ImageView view, String url) {
        displayImage(view, url);
    }

    /** displayImage(view, url, listener) */
    public void a(ImageView view, String url, RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(view);
    }
}
