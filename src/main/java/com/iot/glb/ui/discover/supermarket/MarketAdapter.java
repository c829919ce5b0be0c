package com.iot.glb.ui.discover.supermarket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

/**
 * 贷款超市产品列表
 */
public class MarketAdapter extends CommonBaseAdapter<ProductNew> {

	public MarketAdapter(Context context, List<ProductNew> items) {
		super(items, context, R.layout.item_loan_market);
	}

	/** Keeps the page and tells the list that its rows changed. */
	@Override
	public void setItems(List<ProductNew> items) {
		super.setItems(items);
		notifyDataSetChanged();
	}

	@Override
	protected void bindView(int position, View view, ViewGroup parent) {
		ImageView ivIcon = (ImageView) ViewHolder.get(view, R.id.iv_market_icon);
		TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_market_name);
		TextView tvAmount = (TextView) ViewHolder.get(view, R.id.tv_market_amount);
		TextView tvRate = (TextView) ViewHolder.get(view, R.id.tv_market_rate);
		TextView tvPeople = (TextView) ViewHolder.get(view, R.id.tv_market_people);
		TextView tvDetail = (TextView) ViewHolder.get(view, R.id.tv_market_detail);

		ProductNew product = items.get(position);
		tvName.setText(product.getName());
		tvAmount.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "元");
		tvRate.setText(TextUtils.isEmpty(product.getRate()) ? "" : product.getRate() + "%");
		tvPeople.setText(TextUtils.isEmpty(product.getJoincount()) ? "" : product.getJoincount() + "人已申请");
		tvDetail.setText(product.getWeixindetail());
		if (!TextUtils.isEmpty(product.getImagepath())) {
			GlideImageUtil.loadImage(context, product.getImagepath(), ivIcon);
		}
	}
}
