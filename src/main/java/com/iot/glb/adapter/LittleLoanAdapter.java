package com.iot.glb.adapter;

import android.content.Context;

import com.iot.glb.bean.Product;

import java.util.List;

/**
 * Product list of the older home screen; the same rows as ProductListAdapter.
 */
public class LittleLoanAdapter extends ProductListAdapter {

    public LittleLoanAdapter(List<Product> items, Context context, int layoutId, Object imageLoader) {
        super(items, context, layoutId, imageLoader);
    }
}
