/*
 * Binds one row per repayment period, each with a title that switches between a collapsed and an
 * expanded look. Expansion is read from the bean's isExpand flag, so any change to that flag shows
 * up on the next bind. Amount, interest, period amount and the due and actual dates are filled
 * only while a row is expanded. The action button is labelled and enabled according to the bean's
 * repayment type.
 */
package com.iot.glb.ui.mine.loan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.RepayBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

import com.duorong.jielema.R;

public class RepayAdapter extends CommonBaseAdapter<RepayBean> {

    private boolean expandable;

    public RepayAdapter(List<RepayBean> repayBean, Context context, int layoutId, View.OnClickListener itemClickListener, boolean isExpandable) {
        super(repayBean, context, layoutId, itemClickListener);
        this.expandable = isExpandable;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView title = ViewHolder.get(convertView, R.id.title);
        LinearLayout linear = ViewHolder.get(convertView, com.duorong.jielema.R.id.child_linear);
        TextView currentIssueMoney = ViewHolder.get(convertView, com.duorong.jielema.R.id.current_issue_money);
        TextView payMoney = ViewHolder.get(convertView, com.duorong.jielema.R.id.faxi);
        TextView repayMoney = ViewHolder.get(convertView, com.duorong.jielema.R.id.repay_money);
        TextView plandate = ViewHolder.get(convertView, com.duorong.jielema.R.id.repay_day);
        TextView repaydate = ViewHolder.get(convertView, com.duorong.jielema.R.id.shiji_day);
        Button button = ViewHolder.get(convertView, com.duorong.jielema.R.id.repay);

        RepayBean repayBean = items.get(position);
        title.setText(repayBean.getPeriod_no());
        // Expanded rows show the detail block with an up arrow and attach the listener to the
        // button; collapsed rows hide the block behind a down arrow.
        if (repayBean.isExpand()) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.duorong.jielema.R.drawable.icon_uparrow_gray, 0);
            linear.setVisibility(View.VISIBLE);
            currentIssueMoney.setText(repayBean.getAmount());
            payMoney.setText(repayBean.getInterest());

            repayMoney.setText(repayBean.getPeriod_amount());
            plandate.setText(repayBean.getDue_time());
            repaydate.setText(repayBean.getActual_time());
            button.setOnClickListener(itemClickListener);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.duorong.jielema.R.drawable.icon_downarrow_gray, 0);
            linear.setVisibility(View.GONE);
        }
        // Title and button both carry the row position as an Integer tag and share one listener,
        // so the listener must tell them apart by the view that was clicked.
        title.setOnClickListener(itemClickListener);
        title.setTag(position);
        button.setTag(position);

        //还款类型 1 可还款  2 不可还款  3 已还清  4 已逾期
        if ("1".equals(repayBean.getRepayment_type())) {
            // Only types "1" and "4" leave the button enabled; "0", "2" and "3" set a label and
            // disable it. A type outside these five leaves the text and enabled state as the last
            // bind set them.
            button.setText("我要还款");
            button.setEnabled(true);
        } else if ("2".equals(repayBean.getRepayment_type())) {
            button.setText("不能还款");
            button.setEnabled(false);
        } else if ("3".equals(repayBean.getRepayment_type())) {
            button.setText("已结清");
            button.setEnabled(false);
        } else if ("0".equals(repayBean.getRepayment_type())) {
            // Type "0", which the list above leaves out, shows a repayment-in-progress label.
            button.setText("还款中");
            button.setEnabled(false);
        } else if ("4".equals(repayBean.getRepayment_type())) {
            button.setText("已逾期");
            button.setEnabled(true);
        }
    }
}
