package com.iot.glb.ui.html;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.iot.glb.ui.loan.SpeedLoanActivity;

/**
 * 和H5交互的模块：跳转到极速贷列表
 */
public class JSGoSpeedList {

	private Context context;
	private Handler handler;

	public JSGoSpeedList(Context context) {
		this.context = context;
		handler = new Handler();
	}

	public JSGoSpeedList() {
	}

	/**
	 * 跳转到极速贷列表页面h5调用
	 */
	@JavascriptInterface
	public void goSpeedListOnAndroid() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				context.startActivity(new Intent(context, SpeedLoanActivity.class));
			}
		});
	}
}
