/*
 * Binds each loan history entry to an item_bill_history row: loan amount, loan time and number of
 * periods.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BillHistory;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class HistoryAdapter extends CommonBaseAdapter<BillHistory.ListBean> {
    public HistoryAdapter(List<BillHistory.ListBean> items, Context context) {
        super(items, context, R.layout.item_bill_history);
    }

    @Override
    protected void bindView(int position, View v, ViewGroup parent) {
        BillHistory.ListBean bean=items.get(position);
        TextView money=ViewHolder.get(v,R.id.tv_money);
        TextView date=ViewHolder.get(v,R.id.tv_date);
        TextView periods=ViewHolder.get(v,R.id.tv_periods);
        money.setText(bean.getLoanmoney());
        date.setText(bean.getLoantime());
        // Appending the 期 suffix always passes text to setText, so 12 periods show as 12期.
        periods.setText(bean.getAllnum()+"期");
    }
}
