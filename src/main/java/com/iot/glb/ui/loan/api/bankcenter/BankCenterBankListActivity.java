/*
 * Shows the banks available for a product and returns the one the user taps. setUpDatas attaches
 * an adapter over bankList, reads the product and an optional authentication bank from the intent,
 * and requests the list for the product's tag. handleUiMessage puts the reply into bankList and
 * refreshes the adapter. Tapping an item sends that bank back to the caller under "bank_list" and
 * finishes.
 */
package com.iot.glb.ui.loan.api.bankcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BankCenterBankList;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.BankCenterBankListAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表界面
 * 
 */
@SuppressWarnings("unchecked")
public class BankCenterBankListActivity extends BaseListActivity {
	private LinearLayout headerLayout;
	/**
	 * Starts empty so the adapter has a list before the reply arrives. It is replaced by the
	 * server list and cleared in onDestroy.
	 */
	private List<BankCenterBankList> bankList = new ArrayList<BankCenterBankList>();
	/**
	 * Matched against msg.what. The list request's tag 0 is matched against msg.arg1.
	 */
	public final int actionLoadList = 1;
	public final int actionLoadFail = 2;
	private String bankType = "";
	private Product product;
	private String authBank;

	@SuppressWarnings("static-access")
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The loading dialog is hidden on every reply. The list is replaced only when the result
		// succeeds and its list is not null, so a failed or null reply keeps the current items.
		hideLoadingDialog();
		switch (msg.what) {
		case actionLoadList:
			switch (msg.arg1) {
			case 0:
				BaseResultListNoPage poBaseResult = (BaseResultListNoPage) msg.obj;
				if (isSuccessListNoPage(poBaseResult)) {
					if (poBaseResult != null) {
						if (poBaseResult.getResultList() != null) {
							bankList = (List<BankCenterBankList>) poBaseResult.getResultList();
							adapter.updateItems(bankList);
						}
					}
				}
				break;
			}
			break;
		case actionLoadFail:
			showToastShort("加载失败");
			break;
		}
	}

	@SuppressWarnings("static-access")
	@Override
	protected void setListenner() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BankCenterBankList bank = (BankCenterBankList) adapter.getItem(position);
				// The statistics event records the tapped position as a string, for example "2"
				// for the third row.
				loadStatic(ClickBtNameAndvalue.bankcenter_banklist_select_btn.getCode(),
						pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bankcenter_banklist_select_btn.getName(), position + "", product.getProducttag());
				Intent intent = new Intent();
				intent.putExtra("bank_list", bank);
				// BankCenterAddActivity reads this as a Serializable under the same key in its
				// onActivityResult.
				setResult(RESULT_OK, intent);
				context.finish();
			}
		});
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_bank_list;
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("选择银行");
		adapter = new BankCenterBankListAdapter(bankList, context, R.layout.item_bank_list);
		listView.setAdapter(adapter);
		Bundle extras = getIntent().getExtras();
		// A "product" extra that holds null aborts with IllegalArgumentException. The list request
		// below reads the product's tag.
		if (extras != null && extras.containsKey("product")) {
			product = extras.getParcelable("product");
			if (product == null) {
				throw new IllegalArgumentException("产品不能为空");
			}
		}
		if(extras != null && extras.containsKey("AUTHRNTICATION_BANK")) {
			authBank = extras.getString("AUTHRNTICATION_BANK");
		}
		showLoadingDialog();
		HttpRequestUtils.loadBankCenterBankListDetail(product.getProducttag(), context, mUiHandler, tag, 0);
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		listView = (ListView) findViewById(R.id.bank_list);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bankList != null) {
			bankList.clear();
			bankList = null;
		}
	}

	@Override
	protected void attachFooter(ListView listView) {

	}
}
