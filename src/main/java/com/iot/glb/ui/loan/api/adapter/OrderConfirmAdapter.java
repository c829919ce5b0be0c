/*
 * Supplies rows for a list of string items through the shared base adapter, reporting a fixed row
 * count and looking up an image and three text views in each row by id from the row layout.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class OrderConfirmAdapter extends CommonBaseAdapter<String> {

    public OrderConfirmAdapter(List<String> list, Context context, int layoutResId) {
        super(list, context, layoutResId);
    }

    @Override
    public int getCount() {
        // The count is three whatever the list holds, so the list's own size never decides how
        // many rows appear.
        return 3;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView product_image = (ImageView) ViewHolder.findView(convertView, R.id.product_image);
        TextView product_name = (TextView) ViewHolder.findView(convertView, R.id.product_name);
        TextView credit_status = (TextView) ViewHolder.findView(convertView, R.id.credit_status);
        TextView product_detail = (TextView) ViewHolder.findView(convertView, R.id.product_detail);
    }


}
