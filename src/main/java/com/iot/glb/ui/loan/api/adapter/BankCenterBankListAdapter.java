/*
 * Shows each bank entry by name only, with its image always hidden.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BankCenterBankList;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class BankCenterBankListAdapter extends CommonBaseAdapter<BankCenterBankList> {

	public BankCenterBankListAdapter(List<BankCenterBankList> datas, Context context, int itemId) {
		super(datas, context, itemId);
	}

	@Override
	protected void bindView(final int position, View convertView, ViewGroup parent) {
		ImageView image_code = (ImageView) ViewHolder.get(convertView, R.id.image_code);
		TextView bank_name = (TextView) ViewHolder.get(convertView, R.id.bank_name);
		BankCenterBankList bank = items.get(position);
		// The card type does not affect the text; both branches show the bank name.
		if ("1".equals(bank.getCardtype())) {
			bank_name.setText(bank.getBankname());
		} else {
			bank_name.setText(bank.getBankname());
		}
		// The image is hidden on every bind, so a reused row never shows a logo.
		image_code.setVisibility(View.GONE);
	}

}
