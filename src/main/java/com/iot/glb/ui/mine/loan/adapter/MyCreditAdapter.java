/*
 * Fills one list row per LoanList with its image, loan purpose, creation time and a contact line.
 * The contact line prefers the weixinno value, falls back to the creditor phone, and otherwise
 * shows an empty number. Each contact row carries its LoanList as a tag and shares the adapter's
 * click listener, so one listener serves every row and reads the loan from the clicked view.
 */
package com.iot.glb.ui.mine.loan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.LoanList;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MyCreditAdapter extends CommonBaseAdapter<LoanList> {

    public MyCreditAdapter(List<LoanList> myLoanList, Context context, int layoutId, View.OnClickListener itemClickListener) {
        super(myLoanList, context, layoutId, itemClickListener);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = ViewHolder.get(convertView, R.id.item_credit_image);
        TextView nameTextView = ViewHolder.get(convertView, R.id.item_credit_name);
        TextView timeTextView = ViewHolder.get(convertView, R.id.item_credit_time);

        TextView contact = ViewHolder.get(convertView, R.id.item_phone);
        TextView phone = ViewHolder.get(convertView, R.id.item_no);

        LinearLayout detaillinear = ViewHolder.get(convertView, R.id.item_detaillinear);
        LinearLayout phonelinear = ViewHolder.get(convertView, R.id.item_phonelinear);

        // items, context and itemClickListener come from CommonBaseAdapter; position indexes
        // straight into the list given to the constructor.
        LoanList loanList = items.get(position);

        nameTextView.setText(loanList.getLoanpurpose());
        timeTextView.setText(loanList.getCreatetime());

        // A non-empty weixinno takes priority over any creditor phone: the row switches to the
        // online-chat label and icon and shows that value.
        if (!TextUtils.isEmpty(loanList.getWeixinno())) {
            contact.setText("微信在线客服");
            contact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myloan_btn_weixin_nor, 0, 0, 0);
            phone.setText(loanList.getWeixinno());
        } else if (!TextUtils.isEmpty(loanList.getCreditorphone())) {
            contact.setText("客服电话咨询");
            contact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myloan_btn_phone_nor, 0, 0, 0);
            phone.setText(loanList.getCreditorphone());
        } else {
            phone.setText("");
        }

        // The tag is set again on every bind, so a recycled row hands the listener the loan it now
        // shows, not the one it showed before.
        phonelinear.setTag(loanList);
        phonelinear.setOnClickListener(itemClickListener);
        GlideImageUtil.loadImage(context, loanList.getImagepath(), imageView);
    }
}
