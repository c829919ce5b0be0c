/*
 * Shows each string from the list in the item view with id android.R.id.text1.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class IntestListAdapter extends CommonBaseAdapter<String> {

    public IntestListAdapter(List<String> datas, Context context, int itemId) {
        super(datas, context, itemId);
    }

    @Override
    protected void bindView(final int position, View convertView, ViewGroup parent) {
        // The item layout passed as itemId must contain a TextView with that id.
        TextView textView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        textView.setText(items.get(position));
    }

}
