/*
 * Shows each credit card as one line of text: the bank name followed by the card's last four
 * digits.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class CreditCardAdapter extends CommonBaseAdapter<CreditCardBean> {


    public CreditCardAdapter(List<CreditCardBean> datas, Context context, int itemId) {
        super(datas, context, itemId);
    }

    @Override
    protected void bindView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        CreditCardBean bean = items.get(position);
        String cardno = bean.getCardNo();
        // Bank "X" with number "6225888812345678" gives "X(5678)". An empty number, or one of four
        // characters or fewer, shows the bank name alone.
        if (!TextUtils.isEmpty(cardno) && cardno.length() > 4) {
            cardno = cardno.substring(cardno.length() - 4);
            textView.setText(bean.getBankName() + "(" + cardno + ")");
        } else {
            textView.setText(items.get(position).getBankName());
        }
    }

}
