/*
 * Binds each ActivityBean to a row that shows a title, an amount and a description, and marks the
 * row selected when the bean is checked. The checked flag is read from the bean on every bind, so
 * a change to it shows once the row is bound again.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

import com.duorong.jielema.R;

public class TickectAdapter extends CommonBaseAdapter<ActivityBean> {

    public TickectAdapter(List<ActivityBean> list, Context context, int layoutResId) {
        super(list, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView title = (TextView) ViewHolder.findView(convertView, R.id.title);
        TextView money = (TextView) ViewHolder.findView(convertView, com.duorong.jielema.R.id.money);
        TextView detail = (TextView) ViewHolder.findView(convertView, com.duorong.jielema.R.id.detail);
        TextView check = (TextView) ViewHolder.findView(convertView, com.duorong.jielema.R.id.check);
        LinearLayout money_linear = (LinearLayout) ViewHolder.findView(convertView, com.duorong.jielema.R.id.money_linear);
        LinearLayout detail_linear = (LinearLayout) ViewHolder.findView(convertView, com.duorong.jielema.R.id.detail_linear);

        ActivityBean activityBean = items.get(position);

        // Name and amount are joined with no separator, so a name of "Coupon" and an amount of
        // "50" show as "Coupon50".
        title.setText(activityBean.getName()+activityBean.getAmount());
        money.setText(activityBean.getAmount());
        detail.setText(activityBean.getDesc());
        // One checked flag drives the selected state of the mark and both containers, so any
        // selected-state drawables or colours on them switch together.
        check.setSelected(activityBean.isChecked());
        money_linear.setSelected(activityBean.isChecked());
        detail_linear.setSelected(activityBean.isChecked());
    }


}
