/*
 * Shows a loan order's terms for signing and submits the confirmation. setUpViews binds the
 * widgets. setUpDatas reads the product from the launching intent, requests the order detail by
 * product tag, keeps the reply in confirmBean and writes it into the text views. The apply button
 * and the two contract links all read confirmBean, so they do nothing useful until that request
 * has succeeded, and the apply button also needs the agreement box ticked. A successful
 * confirmation opens LoanSuccessActivity with the product tag and closes this screen.
 */
package com.iot.glb.ui.loan.api.organ.meijie;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.MeijConfirmBean;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.MathUtils;
import com.treefinance.treefinancetools.ToastUtils;

import java.util.HashMap;

/**
 * 订单确认签约页面
 * 
 */
public class MeiJieOrderConfirmActivity extends BaseTitleActivity {
	// 借款金额
	private TextView loanAmountText;
	// 实际到账
	private TextView actualAmountText;
	// 技术服务费
	private TextView serviceChargeText;
	// 到账银行
	private TextView dueBankText;
	// 借款期数
	private TextView loanPeriodsText;
	// 每期还款金额
	private TextView repayAmountText;
	// 每期还款日期
	private TextView repayDateText;

	// 确认合同
	private LinearLayout contractAgreeLayout;
	// 借款合同
	private TextView loanContractText;
	// 代扣协议
	private TextView withholdContractText;
	// 选择协议
	private CheckBox contractCheckBox;
	// 申请按钮
	private Button applyButton;

	/**
	 * Order detail from the server; it stays null until the detail request succeeds, and each
	 * click handler checks it before use.
	 */
	private MeijConfirmBean confirmBean;

	/**
	 * Product passed in under the "product" key; its tag identifies the order in both the detail
	 * request and the confirm request.
	 */
	private Product product;

	@Override
	protected void setUpViews() {
		super.setUpViews();
		mTitle.setText("确认签约");
		loanAmountText = (TextView) findViewById(R.id.tv_loan_amount);
		actualAmountText = (TextView) findViewById(R.id.tv_actual_amount);
		serviceChargeText = (TextView) findViewById(R.id.tv_service_charge);
		dueBankText = (TextView) findViewById(R.id.tv_due_bank);
		loanPeriodsText = (TextView) findViewById(R.id.tv_loan_periods);
		repayAmountText = (TextView) findViewById(R.id.tv_repay_amount);
		repayDateText = (TextView) findViewById(R.id.tv_repay_date);
		contractAgreeLayout = (LinearLayout) findViewById(R.id.llyt_contract_agree);
		withholdContractText = (TextView) findViewById(R.id.tv_withhold_contract);
		loanContractText = (TextView) findViewById(R.id.tv_loan_contract);
		contractCheckBox = (CheckBox) findViewById(R.id.cb_contract_check);
		applyButton = (Button) findViewById(R.id.btn_apply);
	}

	@Override
	protected void setUpDatas() {
		// The launching intent is expected to carry a Product under "product", since its tag is
		// read at once for the request.
		Bundle bundle = getIntentBundle(getIntent());
		product = bundle.getParcelable("product");
		// The dialog shown here is hidden in each branch of the reply: after filling the fields,
		// on a non-success result, and on request failure.
		showLoadingDialog();

		HttpRequestUtils.loadMeijieOrderDetail(product.getProducttag(), this,
				tag, new LoadRequestController.OnRequestListener() {

					@Override
					public void onRequestSuccess(Object other) {
						handleOrderDetail((BaseResult<MeijConfirmBean>) other);
					}

					private void handleOrderDetail(BaseResult<MeijConfirmBean> result) {
						if (isSuccess(result)) {
							confirmBean = result.getResult();
							loanAmountText.setText("¥"
									+ confirmBean.getLoanAmt());
							actualAmountText.setText(confirmBean.getArrivalAmt()
									+ "元");

							// Both amounts arrive as strings and are parsed to doubles only to
							// derive the fee; a non-numeric value throws here, before the dialog
							// is hidden.
							double loanamount = Double
									.parseDouble(confirmBean.getLoanAmt());
							double actualAmount = Double
									.parseDouble(confirmBean.getArrivalAmt());

							// The technical service fee is not read from the reply but derived as
							// loan minus arrival, e.g. "1000" and "950" give 50.0, passed as
							// "50.0" to MathUtils.formatNumber.
							String serviceCharge = MathUtils.formatNumber(""
									+ (loanamount - actualAmount));
							serviceChargeText.setText(serviceCharge + "元");
							// Shows the bank name and then the last four characters of the card
							// number, so the card number needs at least four characters here.
							dueBankText.setText(confirmBean.getBankname()
									+ " 尾号"
									+ confirmBean.getCardno().substring(
											confirmBean.getCardno().length() - 4));
							loanPeriodsText.setText(confirmBean.getRealTerm()
									+ "期");
							repayAmountText.setText(confirmBean
									.getLoanRepayAmt() + "元");
							repayDateText.setText("每月"
									+ confirmBean.getLoanRepayDay() + "日");

							hideLoadingDialog();
						} else {
							hideLoadingDialog();
						}
					}

					@Override
					public void onRequestFail(Exception e) {
						hideLoadingDialog();
						showToastShort("操作失败, 请稍后重试!");
					}
				});
	}

	@Override
	protected void setListenner() {
		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The agreement check comes first, so an unticked box gets its own prompt even
				// when the detail never loaded.
				if (!checkContractAgreed()) {
					return;
				}
				if (confirmBean == null) {
					showToastShort("操作失败, 请稍后重试!");
					return;
				}
				showLoadingDialog();
				// Confirms with the channel order id from the loaded detail together with the
				// product tag.
				HttpRequestUtils.loadMeijOrderConfirm(
						confirmBean.getChannelOrderId(),
						product.getProducttag(), MeiJieOrderConfirmActivity.this,
						MeiJieOrderConfirmActivity.this.tag,
						new LoadRequestController.OnRequestListener() {

							public void onRequestSuccess(Object other) {
								handleConfirmResult((BaseResult<HashMap<String, String>>) other);
							}

							private void handleConfirmResult(BaseResult<HashMap<String, String>> result) {
								// Success is evaluated before the dialog is hidden; on a
								// non-success reply nothing else happens and the user stays on
								// this page.
								boolean isOk = isSuccess(result);
								hideLoadingDialog();
								if (isOk) {
									showToastShort(result.getResponseDesc());
									// The optional credit_des value is forwarded as "detail" only
									// when the result map exists and contains that key.
									Bundle bundle = new Bundle();
									if (result.getResult() != null
											&& result.getResult().containsKey(
													"credit_des")) {
										bundle.putString("detail", result
												.getResult().get("credit_des"));
									}
									// A fresh Product carrying only the tag is passed on, not the
									// full product this screen received.
									Product product = new Product();
									product.setProducttag(MeiJieOrderConfirmActivity.this.product.getProducttag());
									bundle.putParcelable("product", product);
									startActivity(
											LoanSuccessActivity.class,
											bundle);
									// Finishing removes this screen, so going back from the
									// success page does not return to the confirmed order.
									finish();
								}
							}

							@Override
							public void onRequestFail(
									Exception exception) {
								hideLoadingDialog();
								showToastShort("操作失败!");
							}
						});
			}
		});

		loanContractText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirmBean == null) {
					return;
				}
				Bundle bundle = new Bundle();
				// Opens the loan contract URL in the jump page and records the page visit; the
				// withholding agreement handler below does the same with the second URL.
				bundle.putString("url", confirmBean.getProtocolurl());
				CreditApplication.getInstance().recordPage("product_detail_page");
				startActivity(LittleLoanJumpActivity.class, bundle);
			}
		});
		withholdContractText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirmBean == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("url", confirmBean.getProtocolurl2());
				CreditApplication.getInstance().recordPage("product_detail_page");
				startActivity(LittleLoanJumpActivity.class, bundle);
			}
		});
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_meijie_order_confirm;
	}

	/**
	 * Returns whether the agreement box is ticked and shows a toast when it is not; the apply
	 * handler stops on false.
	 */
	private boolean checkContractAgreed() {
		if (!contractCheckBox.isChecked()) {
			ToastUtils.showShort(MeiJieOrderConfirmActivity.this,
					"请先同意相关协议后再进行确认");
		}
		return contractCheckBox.isChecked();

	}

}
