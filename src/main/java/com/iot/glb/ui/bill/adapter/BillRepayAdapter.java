/*
 * Binds each repayment record to three text views of the caller-supplied row layout: the paid sum,
 * the actual payment date and the state.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.RepayBillBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class BillRepayAdapter extends CommonBaseAdapter<RepayBillBean> {

    public BillRepayAdapter(List<RepayBillBean> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View v, ViewGroup parent) {
        TextView money = ViewHolder.get(v, R.id.bill_money);
        TextView time = ViewHolder.get(v, R.id.bill_time);
        TextView status = ViewHolder.get(v,R.id.bill_status);
        RepayBillBean bill = items.get(position);
        money.setText(bill.getPayedsum());
        time.setText(bill.getActuallydate());
        // The state value is displayed exactly as received, with no mapping to labels or colors.
        status.setText(bill.getState());


    }
}
