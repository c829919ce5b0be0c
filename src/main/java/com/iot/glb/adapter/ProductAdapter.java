package com.iot.glb.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iot.glb.bean.Product;

import java.util.List;

/**
 * Product list of the big-loan screens; the same rows as ProductListAdapter.
 */
public class ProductAdapter extends ProductListAdapter {

    public ProductAdapter(List<Product> items, Context context, int layoutId, Object imageOptions) {
        super(items, context, layoutId, imageOptions);
    }

    public void updateData(List<Product> products) {
        setData(products);
    }

    /**
     * Listener handed to the image loader when a product logo is shown; it needs no action, so
     * Glide goes on as usual (false).
     */
    public static class DisplayListener implements RequestListener<String, GlideDrawable> {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
