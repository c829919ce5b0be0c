/*
 * Shows the installments of one bill in item_bill_detail rows. Each row shows the period position,
 * the amount, the repayment state with its color, and a formatted repayment date whose label is
 * hidden when no date can be shown.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.utils.StringUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MineBillDetailAdapter extends CommonBaseAdapter<BillDetail.BilllistBean> {
    public MineBillDetailAdapter(List<BillDetail.BilllistBean> items, Context context) {
        super(items, context, R.layout.item_bill_detail);
    }

    @Override
    protected void bindView(final int position, View v, ViewGroup parent) {
        BillDetail.BilllistBean bean = items.get(position);
        TextView periods=ViewHolder.get(v,R.id.tv_periods);
        TextView state=ViewHolder.get(v,R.id.tv_state);
        TextView money=ViewHolder.get(v,R.id.tv_money);
        TextView date=ViewHolder.get(v,R.id.tv_date);
        TextView dateText=ViewHolder.get(v,R.id.tv_date_text);
        // The current period and the total are joined as current over total, so installment 3 of
        // 12 reads 3/12期.
        periods.setText(bean.getNum()+"/"+bean.getAllnum()+"期");
        money.setText(bean.getLoanmoney()+"元");
        // Only the codes "0", "1" and "-1" are mapped. Any other code sets neither text nor color
        // on the state view.
        if("0".equals(bean.getState())){
            state.setText("未还款");
            state.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
        }else if("1".equals(bean.getState())){
            state.setText("已还清");
            state.setTextColor(context.getResources().getColor(R.color.green));
        }else if("-1".equals(bean.getState())){
            state.setText("已逾期");
            state.setTextColor(context.getResources().getColor(R.color.red));
        }
        try {
            // The date is parsed and reformatted through TimeUtils. An empty date and any
            // exception thrown while parsing or formatting both give a blank date with its label
            // hidden, so one bad value does not stop the row from binding.
            if(!StringUtil.isEmptyOrNull(bean.getRepaymentday())){
                date.setText(TimeUtils.formatDate(TimeUtils.parseDate(bean.getRepaymentday())));
                dateText.setVisibility(View.VISIBLE);
            }else{
                date.setText("");
                dateText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            date.setText("");
            dateText.setVisibility(View.GONE);
        }
    }
}
