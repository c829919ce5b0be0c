/*
 * Confirms a loan with the lender: it displays the amounts from the "kxd_data" map passed in by
 * the previous screen, requests an SMS verification code on demand and submits the typed code.
 * Both requests go through HttpRequestUtils with the product tag "kxd" and a listener whose
 * handleResult hides the loading dialog first, then checks the reply with isSuccess. A successful
 * submit opens the loan success screen, finishes this one and posts "loan_success" on the default
 * EventBus. messageButton is started after a code is sent, and stopped after a failed send and in
 * onDestroy.
 */
package com.iot.glb.ui.loan.api.organ.kaixingdai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.widght.GetMessageButton;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认借款：展示借款信息，并输入手机收到的验证码提交申请
 */
public class KaiXinOrderConfirmActivity extends BaseTitleActivity {
	private TextView loanMoneyView;
	private TextView monthView;
	private TextView realAmountView;
	private TextView repayAmountView;
	private TextView contractAmountView;
	private TextView mobileView;
	private EditText codeEdit;
	private GetMessageButton messageButton;
	private Button applyButton;
	
	private HashMap<String, String> kxdData;
	
	@Override
	protected void setUpViews() {
		super.setUpViews();
		loanMoneyView = (TextView) findViewById(R.id.tv_loan_money);
		monthView = (TextView) findViewById(R.id.tv_month);
		realAmountView = (TextView) findViewById(R.id.tv_real_amount);
		repayAmountView = (TextView) findViewById(R.id.tv_repay_amount);
		contractAmountView = (TextView) findViewById(R.id.tv_contract_amount);
		mobileView = (TextView) findViewById(R.id.tv_mobile);
		codeEdit = (EditText) findViewById(R.id.et_code);
		messageButton = (GetMessageButton) findViewById(R.id.btn_phone_msg);
		applyButton = (Button) findViewById(R.id.btn_apply);
	}
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("确认借款");
		Bundle bundle = getIntent().getExtras();
		// The extras bundle is read without a null check; if the map itself is absent, the views
		// keep their layout text. A missing key shows as "null" followed by the unit, because
		// string concatenation turns null into "null".
		kxdData = (HashMap<String, String>) bundle.getSerializable("kxd_data");
		if (kxdData != null) {
			contractAmountView.setText(kxdData.get("contractAmount") + "元");
			// The loan amount and the contract amount views both show contractAmount.
			loanMoneyView.setText(kxdData.get("contractAmount") + "元");
			monthView.setText(kxdData.get("month") + "天");
			realAmountView.setText(kxdData.get("realAmount") + "元");
			repayAmountView.setText(kxdData.get("repayAmount") + "元");
			mobileView.setText(kxdData.get("mobile"));
		}
	}
	
	@Override
	protected void setListenner() {
		messageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendVerifyCode();
			}
		});
		applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = codeEdit.getText().toString();
				// An empty code only shows a toast, and no request is sent.
				if (TextUtils.isEmpty(code)) {
					showToastLong("请输入验证码");
				} else {
					KaiXinOrderConfirmActivity.this.showLoadingDialog();
					// The typed code is sent with the tag "kxd"; the loading dialog shown above is
					// hidden in both the success and the failure callback.
					HttpRequestUtils.loadKaixinConfigDetail("kxd" , code , KaiXinOrderConfirmActivity.this.context, KaiXinOrderConfirmActivity.this.tag , new LoadRequestController.OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object o) {
                            handleResult((BaseResult) o);
                        }

                        // This helper is reached only through onRequestSuccess, after an unchecked
                        // cast of the reply to a result holding a string map.
                        public void handleResult(BaseResult<HashMap<String, String>> result) {
                            KaiXinOrderConfirmActivity.this.hideLoadingDialog();
                            boolean isSuccess = isSuccess(result);
                            if (isSuccess) {
                            	showToastShort("申请成功");
                                Bundle bundle = new Bundle();
                                HashMap<String, String> map = result.getResult();
                                if (map != null && map.containsKey("credit_des")) {
                                    bundle.putString("detail", map.get("credit_des"));
                                }
                                // The success screen receives a new Product built from the tag
                                // "kxd", not one passed into this screen.
                                bundle.putParcelable("product", new Product("kxd"));
                                startActivity(LoanSuccessActivity.class, bundle);
                                finish();
                                // The string event is posted after finish() for subscribers of the
                                // default EventBus.
                                EventBus.getDefault().post("loan_success");
                            }
                        }

                        @Override
                        public void onRequestFail(Exception e) {
                            KaiXinOrderConfirmActivity.this.hideLoadingDialog();
                        }
                    });
				}
			}
		});
	}
	
	/**
	 * Requests an SMS code for "kxd". The phone number in the success toast is read back from
	 * mobileView, so it is whatever setUpDatas displayed.
	 */
	private void sendVerifyCode() {
		showLoadingDialog();
		HttpRequestUtils.loadKaixinSendMessageDetail("kxd" , KaiXinOrderConfirmActivity.this.context, KaiXinOrderConfirmActivity.this.tag , new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleResult((BaseResult) o);
            }

            public void handleResult(BaseResult<HashMap<String, String>> result) {
            	KaiXinOrderConfirmActivity.this.hideLoadingDialog();
                boolean isSuccess = isSuccess(result);
                if (isSuccess) {
                	KaiXinOrderConfirmActivity.this.messageButton.start();
                	showToastShort("验证码已经发送到" + mobileView.getText().toString() + ",请注意查收!");
                } else {
                	// Any unsuccessful result stops the button, while a network failure in
                	// onRequestFail leaves it as it was.
                	KaiXinOrderConfirmActivity.this.messageButton.stop();
                }
            }

            @Override
            public void onRequestFail(Exception e) {
            	KaiXinOrderConfirmActivity.this.hideLoadingDialog();
            }
        });
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_kxd_order_confirm;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	protected void onDestroy() {
		// Stops the message button before the activity is torn down, pairing with the start() call
		// made after a code is sent.
		messageButton.stop();
		super.onDestroy();
	}

}
