/*
 * Binds each stage of a repayment plan into a list row showing its stage number, due time and
 * amount.
 */
package com.iot.glb.ui.loan.api.organ.lakala;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

/** 分阶段还款计划的适配器 */
public class StagePlanAdapter extends CommonBaseAdapter<ResultListItemBean> {

    public StagePlanAdapter(List<ResultListItemBean> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView repayDate = ViewHolder.get(convertView, R.id.tv_repay_date);
        TextView repayAmount = ViewHolder.get(convertView, R.id.tv_repay_amount);
        // Position is zero-based, so the first row reads "第1期 (" followed by that item's due time
        // and ")".
        repayDate.setText("第" + (position + 1) + "期 (" + items.get(position).getDueTime() + ")");
        // The amount text is shown exactly as the item holds it, with no formatting.
        repayAmount.setText(items.get(position).getAmount());
    }
}
