/*
 * Bridge exposed to page JavaScript for sharing. The two share methods post to a Handler bound to
 * the constructing thread and start ShareActivity with title, detail and url extras; the image
 * variant also adds an image extra. loadActivityShared forwards an activity id to the
 * OnLoadActivityListener, which UrlJumpActivity uses to fetch share data.
 */
package com.iot.glb.ui.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.iot.glb.ui.mine.ShareActivity;

/**
 * 和H5交互的模块
 * 
 */
public class JSGoShare {

	private Context context;
	private Handler handler;
	private OnLoadActivityListener listener;

	public JSGoShare(Context context, OnLoadActivityListener listener) {
		this.context = context;
		this.listener = listener;
		handler = new Handler();
	}

	public JSGoShare() {
		super();
	}

	/**
	 * 跳转到分享页面h5调用
	 */
	@JavascriptInterface
	public void goShareOnAndroid(final String title, final String detail,
			final String url) {
		// The page's strings are put into the bundle as given, so a null argument becomes a null
		// extra.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("detail", detail);
				bundle.putString("url", url);
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 带图片的分享
	 */
	@JavascriptInterface
	public void goShareImageOnAndroid(final String title, final String detail,
			final String url, final String image) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("detail", detail);
				bundle.putString("url", url);
				bundle.putString("image", image);
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 分享活动
	 */
	@JavascriptInterface
	public void loadActivityShared(final String id) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// When no listener was given, the id is dropped.
				if (listener != null) {
					listener.onActivityShared(id);
				}
			}
		});
	}

	/**
	 * Implemented by the hosting screen to react to an activity id sent from the page.
	 */
	public interface OnLoadActivityListener {

		public void onActivityShared(String id);
	}
}
