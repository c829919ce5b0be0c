package com.iot.glb.ui.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * 和H5交互的模块：鉴权回调。
 * H5鉴权页面结束时把结果（json，如{"code":1}）交回打开它的界面，
 * 放在extra "result"里，和授权结果的处理（requestCode 20）读取的格式一致。
 */
public class JSAuthorizationCallBack {

	private Activity activity;
	private Handler handler;

	public JSAuthorizationCallBack(Activity activity) {
		this.activity = activity;
		handler = new Handler();
	}

	/**
	 * 鉴权结束h5调用
	 */
	@JavascriptInterface
	public void authorizationCallBack(final String result) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent data = new Intent();
				data.putExtra("result", result);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		});
	}
}
