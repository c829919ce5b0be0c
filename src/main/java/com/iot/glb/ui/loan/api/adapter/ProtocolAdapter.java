/*
 * Shows each Protocol in a list as a single line of text taken from its getText value.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.Protocol;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class ProtocolAdapter extends CommonBaseAdapter<Protocol> {

    public ProtocolAdapter(List<Protocol> list, Context context, int layoutResId) {
        super(list, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        // The layout passed to the constructor must contain a TextView with the platform id text1,
        // since that is the only view this row fills.
        TextView text1 = (TextView) ViewHolder.findView(convertView, android.R.id.text1);
        text1.setText(items.get(position).getText());
    }


}
