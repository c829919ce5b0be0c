/*
 * Displays the approved terms of a lending order and lets the user confirm the payout. setUpViews
 * binds the text views. setUpDatas keeps the Product from "product" and fills the views from a
 * JSON object of strings passed under "order_confirm". Pressing confirm sends an order-apply
 * request keyed by the product tag, but only when a product was received; a success reply finishes
 * with RESULT_OK.
 */
package com.iot.glb.ui.loan.api.organ.niwodai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.TimeUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 
 * 订单确认放款页面
 *
 */
public class NiwodaiOrderConfirmActivity extends BaseTitleActivity {
	private TextView approvalAmountText;// 审批金额
	private TextView approvalTermText;// 审批期数

	private TextView serviceFeeText;// 服务费
	private TextView repayTotalText;// 还款总额
	private TextView interestTotalText;// 利息总额
	private TextView managerTotalText;// 账户管理费总额
	private TextView monthManagerTotalText;// 月账户管理费
	private TextView approvalTimeText;// 审批时间
	
	private Button confirmButton;// 确认按钮
    /**
     * Set only when the intent carries "product"; without it the confirm button does nothing.
     */
    private Product product;

	private void findviews() {
		approvalAmountText = (TextView) this.findViewById(R.id.shenpi_money);
		approvalTermText = (TextView) this.findViewById(R.id.shenpi_issue);
		serviceFeeText = (TextView) this.findViewById(R.id.once_fuwufei);
		repayTotalText = (TextView) this.findViewById(R.id.repay_totalMoney);
		interestTotalText = (TextView) this
				.findViewById(R.id.lixi_totalMoney);
		managerTotalText = (TextView) this
				.findViewById(R.id.manager_totalMoney);
		monthManagerTotalText = (TextView) this
				.findViewById(R.id.monthmanager_totalMoney);
		approvalTimeText = (TextView) this.findViewById(R.id.shenpi_time);
		confirmButton = (Button) this.findViewById(R.id.confirm);
	}

	@Override
	protected void setListenner() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (product!=null){
					confirm(product.getProducttag());
				}
			}
		});
	}

	/**
	 * The request is keyed by the product field's tag, and the seven arguments before it are
	 * passed as empty strings.
	 */
	private void confirm(String orderid) {
		this.showLoadingDialog();
		HttpRequestUtils.loadGongfudaiCreateOrderApply("", "", "",
				"", "", "", "", product.getProducttag(), context, tag,
				new LoadRequestController.OnRequestListener() {

					@Override
					public void onRequestSuccess(Object other) {
						handleConfirmResult((BaseResult<HashMap<String, String>>) other);
					}

					// A good reply reports success and finishes with RESULT_OK. The launching activity
					// can tell this apart from a back press, which leaves RESULT_CANCELED.
					private void handleConfirmResult(BaseResult<HashMap<String, String>> result) {
						// The dialog is hidden before the result is checked, so it closes on both
						// outcomes; a non-success reply stays on this page with no message.
						NiwodaiOrderConfirmActivity.this.hideLoadingDialog();
						if (isSuccess(result)) {
							NiwodaiOrderConfirmActivity.this.showToastShort("确认放款成功");
							setResult(Activity.RESULT_OK);
							NiwodaiOrderConfirmActivity.this.context.finish();
						}
					}

					// A failed request only hides the dialog and shows a load-failure toast,
					// leaving the page open for another try.
					public void onRequestFail(Exception arg0) {
						NiwodaiOrderConfirmActivity.this.hideLoadingDialog();
						NiwodaiOrderConfirmActivity.this.showToastShort("加载失败");
					}

				});
	}


	@Override
	protected int generateLayout() {
		return R.layout.activity_niwodai_order_confirm;
	}

	@Override
	protected void setUpDatas() {
		// The text views filled below are bound in findviews, so setUpViews must have run before
		// this method.
		mTitle.setText("确认放款");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey("product")) {
				product = bundle.getParcelable("product");
			}
			if (bundle.containsKey("order_confirm")) {
				String json = bundle.getString("order_confirm");
				if (!TextUtils.isEmpty(json)) {
					// The payload is parsed as a flat map of strings, so each amount is converted
					// from text before it is formatted.
					Type type = new TypeToken<HashMap<String, String>>() {
					}.getType();
					HashMap<String, String> temp = GsonUtils.getInstance().getGson()
							.fromJson(json, type);
					if (temp != null) {
						try {
							// Amounts are shown to two decimals with a 元 suffix, e.g. "1500.5"
							// becomes "1500.50元"; a missing or empty key leaves that view
							// unchanged.
							if (!TextUtils.isEmpty(temp.get("approval_amount"))) {
								approvalAmountText.setText(String.format("%.2f",
										Float.parseFloat(temp
												.get("approval_amount")))
										+ "元");
							}
							// The term is shown as sent, e.g. "12" becomes "12期".
							approvalTermText.setText(temp.get("approval_term")
									+ "期");
							
							//服务费
							if (!TextUtils.isEmpty(temp.get("service_fee"))) {
								serviceFeeText.setText(String.format("%.2f",
										Float.parseFloat(temp
												.get("service_fee")))
										+ "元");
							}

							if (!TextUtils.isEmpty(temp.get("repay_amount"))) {
								repayTotalText.setText(String.format("%.2f",
										Float.parseFloat(temp
												.get("repay_amount")))
										+ "元");
							}
							// 利息总额
							if (!TextUtils.isEmpty(temp.get("interest_amount"))) {
								interestTotalText.setText(String.format("%.2f",
										Float.parseFloat(temp.get("interest_amount"))) + "元");
							}
							// 账户管理费总额
							if (!TextUtils.isEmpty(temp.get("manage_fee"))) {
								managerTotalText.setText(String.format("%.2f",
										Float.parseFloat(temp.get("manage_fee"))) + "元");
							}

							// The month fee rate is formatted the same way as the amounts,
							// including the 元 suffix.
							if (!TextUtils.isEmpty(temp.get("month_fee_rate"))) {
								monthManagerTotalText.setText(String.format("%.2f",
										Float.parseFloat(temp.get("month_fee_rate"))) + "元");
							}
							// 审批时间（秒转毫秒）
							String times = temp.get("approval_time") + "000";
							Calendar calendar = Calendar.getInstance();
							calendar.setTimeInMillis(Long.parseLong(times));
							Date d = calendar.getTime();
							String time = TimeUtils.formatDate(d);
							approvalTimeText.setText(time);

						} catch (Exception e) {
								// Any parse error stops filling at the failing field; views after
								// it keep whatever they already show, and the screen stays open.
								e.printStackTrace();
						}
					}

				}
			}
		}
	}

	@Override
	protected void setUpViews() {
		// Binds the fields after the base class has done its own view setup.
		super.setUpViews();
		findviews();
	}
}
