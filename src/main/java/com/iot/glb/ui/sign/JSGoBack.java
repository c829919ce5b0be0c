/*
 * Exposes a goback method to page JavaScript that closes the hosting Activity on the Handler's
 * thread.
 */
package com.iot.glb.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JSGoBack {

	private Context context;
	private Handler handler;

    public JSGoBack() {

    }

	public JSGoBack(Context context) {
		this.context = context;
		this.context = context;
		handler = new Handler();
	}

	/**
	 * 与JS交互时用到的方法，在JS里直接调用的
	 */
	@JavascriptInterface
	public void goback() {
		// JavaScript calls arrive off the main thread, so finish is posted to the Handler made in
		// the Context constructor.
		handler.post(new Runnable() {
			@Override
			public void run() {
				((Activity)context).finish();
			}
		});
	}
}
