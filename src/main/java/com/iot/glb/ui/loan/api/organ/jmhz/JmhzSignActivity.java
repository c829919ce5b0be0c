/*
 * Shows the terms of a signing order passed in by the previous screen and, when the user confirms,
 * sends a signing request for the product, then opens the loan success screen if the reply is
 * successful. setUpViews finds the views and setUpDatas writes the four amounts into them, so
 * setUpDatas depends on setUpViews having run first. The confirm click shows a loading dialog and
 * hands mUiHandler to the request. handleUiMessage later receives the reply on that handler, hides
 * the dialog and branches on msg.what and msg.arg1.
 */
package com.iot.glb.ui.loan.api.organ.jmhz;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import java.util.HashMap;

/**
 * 积木盒子订单签约
 */
public class JmhzSignActivity extends BaseTitleActivity {
	
	private TextView balanceView;
	
	private LinearLayout identifyLayout;
	
	private TextView serviceFeeView;
	
	private TextView monthBalanceView;
	
	private TextView realBalanceView;
	
	private Button confirmButton;
	
	private Product product;
	
	private JimuheziSign jimuheziSign;

	public final int msgSuccess;

	public final int msgFailure;

	public JmhzSignActivity() {
		msgSuccess = 1;
		msgFailure = 2;
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The dialog shown by the confirm click is hidden for every message before any branch, so
		// a failure reply also clears it.
		hideLoadingDialog();
		// 1：请求成功，2：请求失败
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			// arg1 0 is the value the confirm click passes as the last request argument, so only
			// that reply can open the success screen; any other arg1 is ignored.
			case 0:
				BaseResult<HashMap<String, String>> baseResult = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isOk = isSuccess(baseResult);
				if (isOk) {
					HashMap<String, String> map = baseResult.getResult();
					Bundle bundle = new Bundle();
					// credit_des is optional: when the result map is null or lacks the key, the
					// success screen gets only the product.
					if (map != null && map.containsKey("credit_des")) {
						bundle.putString("detail", map.get("credit_des"));
					}
					bundle.putParcelable("product", product);
					startActivity(LoanSuccessActivity.class , bundle);
				}
				break;
			default:
				break;
			}
			break;
        case 2:
            showToastShort("加载失败");
        	break;
		default:
			break;
		}
	}
	
	@Override
	protected void setListenner() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				HttpRequestUtils.loadGetJimuheziSign(product.getProducttag() , context , mUiHandler , tag , 0);
			}
		});
	}
	
	@Override
	protected int generateLayout() {
		return R.layout.activity_jmhz_sign;
	}
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("订单签约");
		Bundle bundle = getIntent().getExtras();
		// A present but null product extra fails at once; when the extra is absent, product simply
		// stays null.
		if (bundle != null && bundle.containsKey("product")) {
			product = bundle.getParcelable("product");
			if (product == null) {
				throw new IllegalArgumentException("产品不能为空");
			}
		}
		if (bundle != null && bundle.containsKey("jmhz_sign")) {
			jimuheziSign = (JimuheziSign) bundle.getSerializable("jmhz_sign");
			if (jimuheziSign == null) {
				throw new IllegalArgumentException("订单不能为空");
			}
			
			// Each amount string is parsed as a float and rounded to a whole number, e.g. "1500.6"
			// shows as "1501元"; a null or non-numeric value makes parseFloat throw.
			balanceView.setText(String.format("%.0f" , Float.parseFloat(jimuheziSign.getBalance())) + "元");
			serviceFeeView.setText(String.format("%.0f" , Float.parseFloat(jimuheziSign.getServiceFee())) + "元");
			realBalanceView.setText(String.format("%.0f" , Float.parseFloat(jimuheziSign.getRealBalance())) + "元");
			monthBalanceView.setText(String.format("%.0f" , Float.parseFloat(jimuheziSign.getMonthBalance())) + "元");
		}
	}
	
	@Override
	protected void setUpViews() {
		super.setUpViews();
		balanceView = (TextView) findViewById(R.id.pifuMoney);
		serviceFeeView = (TextView) findViewById(R.id.fuwuMoney);
		realBalanceView = (TextView) findViewById(R.id.daozhangMoney);
		identifyLayout = (LinearLayout) findViewById(R.id.identify_linear);
		monthBalanceView = (TextView) findViewById(R.id.monthMoney);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

}
