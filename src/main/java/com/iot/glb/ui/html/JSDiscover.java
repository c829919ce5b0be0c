/*
 * Bridge exposed to page JavaScript whose methods open native screens or notify listeners. Each
 * call is posted through a Handler created on the constructing thread, so the Intents and listener
 * calls run there, not on the WebView's JavaScript thread. Several screens open only when
 * CreditApplication.checkLogin passes for the context cast to Activity. goCreditInquiry uses the
 * fragment's activity for that check when a fragment was given. The constructors set different
 * mixes of context, fragment and the two listeners, and the setters can attach listeners later.
 */
package com.iot.glb.ui.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.iot.glb.CreditApplication;
import com.iot.glb.base.BasePermissionFragment;
import com.iot.glb.ui.creditcard.CreditCardHomeActivity;
import com.iot.glb.ui.discover.supermarket.LoanMarketActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.ui.mine.hongbao.HongBaoActivity;
import com.iot.glb.ui.mine.setting.DiscoverShareActivity;
import com.iot.glb.ui.stockeguess.StockGuessActivity;

/**
 * 和H5交互的模块
 * 
 */
public class JSDiscover {

	/**
	 * 日志跟踪
	 */
	public static final String tag = JSDiscover.class.getSimpleName();
	/**
	 * Used both to build Intents and, cast to Activity, for login checks. goGuess, goHongBao,
	 * goShareOnAndroid and goCreditInquiry without a fragment therefore need an Activity here.
	 */
	private Context context;
	private BasePermissionFragment fragment;
	/**
	 * Bound to the looper of the thread that runs a non-empty constructor. The no-argument
	 * constructor leaves it null.
	 */
	private Handler handler;
	private OnJumpMoxieListener jumpMoxieListener;
	private OnHideTopBarLinstener hideTopBarListener;

	public JSDiscover() {
	}

	public JSDiscover(Context context) {
		this.context = context;
		handler = new Handler();
	}

	public JSDiscover(Context context, BasePermissionFragment fragment) {
		this.context = context;
		handler = new Handler();
		this.fragment = fragment;
	}

	public JSDiscover(Context context, OnHideTopBarLinstener listener) {
		this.context = context;
		handler = new Handler();
		hideTopBarListener = listener;
	}

	public JSDiscover(Context context, BasePermissionFragment fragment,
			OnHideTopBarLinstener listener) {
		this.context = context;
		handler = new Handler();
		this.fragment = fragment;
		hideTopBarListener = listener;
	}

	public JSDiscover(Context context, BasePermissionFragment fragment,
			OnJumpMoxieListener listener) {
		this.context = context;
		handler = new Handler();
		this.fragment = fragment;
		jumpMoxieListener = listener;
	}

	/**
	 * 跳转到金融超市页面h5调用
	 */
	@JavascriptInterface
	public void goLoanShop() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, LoanMarketActivity.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 跳转到信用卡
	 */
	@JavascriptInterface
	public void goCreditCard() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, CreditCardHomeActivity.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 跳转到预测股页面h5调用
	 */
	@JavascriptInterface
	public void goGuess() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// The login check gates the screen, and when it returns false nothing is started
				// here.
				if (CreditApplication.checkLogin((Activity) context)) {
					Intent intent = new Intent(context,
							StockGuessActivity.class);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 跳转到魔蝎页面页面h5调用
	 */
	@JavascriptInterface
	public void goCreditInquiry() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// With a fragment, its host activity is used for the login check; otherwise the
				// context is cast. The listener runs only if login passes and a listener is set.
				if (fragment != null) {
					if (CreditApplication.checkLogin(fragment.getActivity())
							&& jumpMoxieListener != null) {
						jumpMoxieListener.onMoxieJump();
					}
				} else {
					if (CreditApplication.checkLogin((Activity) context)
							&& jumpMoxieListener != null) {
						jumpMoxieListener.onMoxieJump();
					}
				}
			}
		});
	}

	/**
	 * 跳转红包中心页面h5调用
	 */
	@JavascriptInterface
	public void goHongBao() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (CreditApplication.checkLogin((Activity) context)) {
					Intent intent = new Intent(context, HongBaoActivity.class);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 跳转到分享页面h5调用
	 */
	@JavascriptInterface
	public void goShareOnAndroid() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (CreditApplication.checkLogin((Activity) context)) {
					// The bundle is empty, so the share screen gets no extras from this call.
					Bundle bundle = new Bundle();
					Intent intent = new Intent(context,
							DiscoverShareActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 跳转到登录页面h5调用
	 */
	@JavascriptInterface
	public void goLogin() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 跳转到新的加载页面h5调用,url为要打开的web页面地址
	 */
	@JavascriptInterface
	public void openNewPage(final String category, final String url) {
		// category and url are passed unchanged as extras. UrlJumpActivity reads url as the page
		// to load and category as its title.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, UrlJumpActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("category", category);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 隐藏标题栏
	 */
	@JavascriptInterface
	public void hideTopBar() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// Without a listener the call has no effect.
				if (hideTopBarListener != null) {
					hideTopBarListener.onHideTopBar();
				}
			}
		});
	}

	private void release() {
	}

	public interface OnHideTopBarLinstener {

		public void onHideTopBar();
	}

	public interface OnJumpMoxieListener {

		public void onMoxieJump();
	}

	/**
	 * Replaces any listener set by a constructor. Calls already posted read the field only when
	 * they run, so they see the new listener.
	 */
	public void setJumpMoxieListener(OnJumpMoxieListener listener) {
		jumpMoxieListener = listener;
	}

	public void setHideTopBarListener(OnHideTopBarLinstener listener) {
		hideTopBarListener = listener;
	}
}
