package com.iot.glb.adapter;

import android.content.Context;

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
     * Listener handed to the image loader when a product logo is shown; it needs no action.
     */
    public static class DisplayListener {
    }
}
