/*
 * Bridge object exposed to page JavaScript. A closeDialog call is posted through a Handler bound
 * to the thread that ran the two-argument constructor, then passed to the OnDialogListener if one
 * was given.
 */
package com.iot.glb.ui.html;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * 和H5交互的模块
 * 
 */
public class JSDialog {

	private Context context;
	private Handler handler;
	private OnDialogListener listener;

	public JSDialog(Context context, OnDialogListener listener) {
		this.context = context;
		this.listener = listener;
		handler = new Handler();
	}

	public JSDialog() {
		super();
	}

	@JavascriptInterface
	public void closeDialog() {
		// JavaScript interface calls arrive on a WebView background thread, so the listener is
		// invoked through the handler instead of directly.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onDialogClose();
				}
			}
		});
	}

	public interface OnDialogListener {

		public void onDialogClose();
	}
}
