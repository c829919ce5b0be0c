/*
 * Shows each Relation in a list as a single line of text taken from its getRelation value.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.Relation;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class RelationAdapter extends CommonBaseAdapter<Relation> {

    public RelationAdapter(List<Relation> list, Context context, int layoutResId) {
        super(list, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        // Relies on a TextView with the platform id text1 in the row layout; items is the list
        // held by the base class, indexed by row position.
        TextView text1 = (TextView) ViewHolder.findView(convertView, android.R.id.text1);
        text1.setText(items.get(position).getRelation());
    }


}
