package com.iot.glb.adapter;

import android.content.Context;

import com.iot.glb.bean.MyFunctionItem;

/**
 * Side-menu rows of the older home screen; the same rows as MyFunctionAdapter.
 */
public class MenuAdapter extends MyFunctionAdapter {

    public MenuAdapter(Context context, MyFunctionItem[] items) {
        super(context, items);
    }
}
