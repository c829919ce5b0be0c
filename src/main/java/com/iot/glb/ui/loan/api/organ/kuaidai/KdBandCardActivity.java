/*
 * Shows the terms of a pending loan for the passed-in product and leads the user on to bank card
 * binding. setUpDatas fetches the order by product id, then fills four amount views and
 * contractUrl from the reply; the agreement link opens that contract in LittleLoanJumpActivity
 * once it has arrived. The confirm button requires the agreement checkbox, then starts
 * BaseBankCardAddActivity for a result with request code 0. When that screen returns RESULT_OK,
 * onActivityResult passes RESULT_OK back to this screen's caller and finishes.
 */
package com.iot.glb.ui.loan.api.organ.kuaidai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.bank.BaseBankCardAddActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import java.util.HashMap;

public class KdBandCardActivity extends BaseTitleActivity {
	private TextView borrowMoneyView;
	private TextView loanTimeView;
	private TextView deductionFeeView;
	private TextView issueMoneyView;
	private CheckBox mobileCheckBox;
	private TextView agreementView;
	private Button confirmButton;
	
	/**
	 * Read from the "product" extra; it stays null when the extras lack it, in which case no order
	 * is loaded and confirm does nothing.
	 */
	private Product product;
	
	/**
	 * Filled from contract_url when the order loads and null until then, which the agreement click
	 * treats as a load failure.
	 */
	private String contractUrl;

	@Override
	protected void setListenner() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mobileCheckBox.isChecked()) {
					KdBandCardActivity.this.showToastShort("请先同意相关协议");
				} else {
					if (product != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product" , product);
						// The bank card screen gets both the product and its tag, the tag under
						// product_id.
						bundle.putString("product_id" , product.getProducttag());
						Intent intent = new Intent(context, BaseBankCardAddActivity.class);
						intent.putExtras(bundle);
						// Started through context with request code 0, the value onActivityResult
						// checks for.
						context.startActivityForResult(intent, 0);
					}
				}
			}
		});
		
		agreementView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before the order reply arrives, or after a reply without contract_url,
				// shows the failure toast instead.
				if (!TextUtils.isEmpty(contractUrl)) {
					Bundle bundle = new Bundle();
					bundle.putString("url", contractUrl);
					bundle.putString("category", "借款合同");
					bundle.putString("type", tag);
					startActivity(LittleLoanJumpActivity.class, bundle);
				} else {
					showToastShort("合同加载失败");
				}
			}
		});
	}
	
	@Override
	protected int generateLayout() {
		return R.layout.activity_kuaidai_bandcard;
	}
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("待确认贷款");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			product = bundle.getParcelable("product");
			// Without a product no request is made, and the views keep their layout text.
			if (product == null) {
				return;
			}
			showLoadingDialog();
			// The order is loaded by product id, whereas the confirm click passes producttag to
			// the next screen.
			HttpRequestUtils.loadKdOrderConfirm(product.getId() , context, tag , new LoadRequestController.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object o) {
                    handleResult((BaseResult) o);
                }

                public void handleResult(BaseResult<HashMap<String, String>> result) {
                    KdBandCardActivity.this.hideLoadingDialog();
                    boolean isSuccess = isSuccess(result);
                    if (isSuccess) {
                        HashMap<String, String> data = result.getResult();
                        if (data != null) {
                            borrowMoneyView.setText(data.get("approval_amount") + "元");
                            // The day field is displayed with a month unit.
                            loanTimeView.setText(data.get("day") + "个月");
                            deductionFeeView.setText(data.get("repay_amount") + "元");
                            issueMoneyView.setText(data.get("period_amount") + "元");
                            contractUrl = data.get("contract_url");
                        }
                    }
                }

                @Override
                public void onRequestFail(Exception e) {
                    KdBandCardActivity.this.hideLoadingDialog();
                    KdBandCardActivity.this.showToastShort("加载失败");
                }
            });
		}
	}
	@Override
	protected void setUpViews() {
		super.setUpViews();
		borrowMoneyView = (TextView) findViewById(R.id.borrowMoney);
		loanTimeView = (TextView) findViewById(R.id.loanTime);
		deductionFeeView = (TextView) findViewById(R.id.kouchu_feiyong);
		issueMoneyView = (TextView) findViewById(R.id.money_issue);
		mobileCheckBox = (CheckBox) findViewById(R.id.mobile_check);
		agreementView = (TextView) findViewById(R.id.loan_xieyi);
		confirmButton = (Button) findViewById(R.id.confirm);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the bank card screen closes this screen and reports
		// RESULT_OK upward; any other result leaves the user here.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				setResult(RESULT_OK);
				context.finish();
			}
		}
	}
}
