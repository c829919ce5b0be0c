/*
 * Screen titled "订单确认" that shows a ListView from a shared layout, backed by an
 * OrderConfirmAdapter built with null data. setUpViews must bind the list before setUpDatas sets
 * the adapter on it.
 */
package com.iot.glb.ui.loan.api.organ.compine;

import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.ui.loan.api.adapter.OrderConfirmAdapter;

/**
 * 订单确认
 */
public class OrderConfirmActivity extends BaseTitleActivity {

	private ListView listView;
	private OrderConfirmAdapter adapter;

	@Override
	protected void setListenner() {

	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_mine;
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		listView = (ListView) findViewById(R.id.mine_list);
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("订单确认");

		// Null is passed as the data list, and nothing here supplies rows later.
		adapter = new OrderConfirmAdapter(null, context, R.layout.item_order_confirm);
		listView.setAdapter(adapter);
	}
}
