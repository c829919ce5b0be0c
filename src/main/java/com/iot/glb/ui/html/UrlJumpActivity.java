/*
 * Screen that shows a web page in a CommonWebView and lets the page drive native actions.
 * setUpDatas registers JavaScript bridges named share, discover and organization, and loads the
 * url extra. It also sets the title from the category extra and requests activity share data when
 * an id extra is present. handleUiMessage shows the right button only for a reply with a non-empty
 * navigation list, and tapping that button opens the share window. Back walks web history before
 * finishing, and EventBus share results are reported to the server with the stored activity id
 * while the screen is started.
 */
package com.iot.glb.ui.html;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SharedState;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.CommonWebView;
import com.iot.glb.widght.MessageMoreWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 网页跳转界面
 * 
 */
public class UrlJumpActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Message codes checked in handleUiMessage. The arg1 case handled there is 0, which is the
	 * last argument loadActivityShared passes to the request.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private CommonWebView web;
	private ProgressBar mProgressBar;
	/**
	 * Set from the id extra or by the page through the share bridge, and sent with each share
	 * callback in updateShared.
	 */
	private String promprId;// 活动分享的ID
	/**
	 * Assigned only when a share data reply has a non-empty navigation list, and read when the
	 * right button is tapped.
	 */
	private Navigation navigation; // 发现页分享的回调
	private MessageMoreWindow moreWindow;// 发现页分享

	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is hidden for every message before it is dispatched.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 0:
				BaseResult result = (BaseResult) msg.obj;
				// The right button becomes visible only for a successful reply whose navigation
				// list is non-empty. A successful but empty reply, and any other outcome, hide it.
				if (isSuccess(result) && result != null && result.getResult() != null) {
					if (((Navigation) result.getResult()).getNavigation().size() > 0) {
						navigation = ((Navigation) result.getResult());
						rightButton.setVisibility(View.VISIBLE);
					} else {
						rightButton.setVisibility(View.GONE);
					}
				} else {
					rightButton.setVisibility(View.GONE);
				}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			// A failed request shows a toast and hides the right button.
			showToastShort("加载失败");
			rightButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载分享活动
	 */
	private void loadActivityShared(final String id) {
		// Remembered so that a later share callback in updateShared reports against this id.
		promprId = id;
		HttpRequestUtils.loadActivityShared(id, context, mUiHandler, tag, 0);
	}

	@Override
	protected void setUpDatas() {
		// Hidden until a share data reply says there is something to show.
		rightButton.setBackgroundResource(R.drawable.btn_add_selector);
		rightButton.setVisibility(View.GONE);
		web.attachActivity(this, mProgressBar);
		// The share bridge routes activity ids from the page into loadActivityShared, which
		// fetches share data for them.
		web.addJavascriptInterface(new JSGoShare(context, new JSGoShare.OnLoadActivityListener() {

			@Override
			public void onActivityShared(String id) {
				loadActivityShared(id);
			}
		}), "share");
		// The page can hide the title bar through the discover bridge. This bridge gets the
		// activity itself as context, which its login checks cast to Activity.
		web.addJavascriptInterface(new JSDiscover(this, new JSDiscover.OnHideTopBarLinstener() {

			@Override
			public void onHideTopBar() {
				title.setVisibility(View.GONE);
			}
		}), "discover");
		web.addJavascriptInterface(new JSGoOrganization(this) {

			/**
			 * 跳转到API贷款详情页面h5调用
			 */
			@JavascriptInterface
			@Override
			public void goOrganizationApiDetailOnAndroid(final String productId) {
				// 标记类型 产品类型 -- 只有授权过才判断基本模块
				CreditApplication.getInstance().setProductType("1");
				CreditApplication.getInstance().setProductId(productId);
				AuthStatus status = MainAuthorizationJumpUtils.resolveAuthStatus(null);
				// When an auth status is resolved, jumpToAuthentication decides whether an
				// authorization step opens, and the detail screen opens directly only if it
				// returns false. A null status falls back to the parent, which posts the plain
				// ApiLoanDetailActivity jump.
				if(status != null) {
					if(!MainAuthorizationJumpUtils.jumpToAuthentication(status, context, 2, null)) {
						startApiLoanDetailActivity(new Product(productId));
					}
				}else {
					// 可以走以前的逻辑,防止不能跳转了的保护
					super.goOrganizationApiDetailOnAndroid(productId);
				}
			}
		}, "organization");

		// The extras bundle is read without a null check, so this screen must be started with
		// extras, as JSDiscover.openNewPage does.
		final Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		// An id extra marks an activity page whose share data is requested right after loading
		// starts.
		promprId = bundle.getString("id");
		String title = bundle.getString("category");
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
		web.loadUrlWithParams(url);

		if (!TextUtils.isEmpty(promprId)) {
			loadActivityShared(promprId);
		}
	}

	@Override
	protected void setListenner() {
		rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no pageUrl the statistics label is empty. Otherwise it is the page title,
				// an underscore and the button name, for example title X gives "X_" followed by
				// the name.
				loadStatic(ClickBtNameAndvalue.activity_plus_bt.getCode(), pageUrl == null ? ""
						: pageUrl.get("title") + "_"+ ClickBtNameAndvalue.activity_plus_bt.getName());
				// Until a successful navigation reply arrives, a tap only records the statistic.
				if (navigation != null) {
					moreWindow.show2(rightButton, navigation);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title bar back button steps through web history first and finishes the
				// screen only when no history is left.
				if (web.canGoBack()) {
					web.goBack();
				} else {
					context.finish();
				}
			}
		});
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_little_loan_jump;
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		web = (CommonWebView) findViewById(R.id.little_loan_jump);
		mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		moreWindow = new MessageMoreWindow(this);
	}

	@Override
	public void onClick(View v) {
		// Closes the base class dialog if there is one, then finishes the screen.
		if (dialog != null) {
			dialog.dismiss();
		}
		context.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous web page when there is one and otherwise finishes, and both
		// cases consume the key. Other keys get default handling.
		if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			web.goBack();
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			context.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onRestart() {
		// The page reloads whenever the screen returns from being stopped, for example after a
		// screen opened from the page is closed.
		super.onRestart();
		// 刷新页面
		web.reload();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 20 with RESULT_OK goes to the authorization handler. Every other result,
		// including a cancelled request 20, is passed to the web view for the page.
		if (requestCode == 20 && resultCode == RESULT_OK) {
			// 标记类型 产品类型 -- 只有授权过才判断基本模块
			MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, context);
		}else {
			// 回调h5
			web.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * EventBus calls this with share outcomes only between onStart and onStop, while the screen is
	 * registered. It sends the destination, url and success flag together with the current
	 * promprId.
	 */
	@Subscribe
	public void updateShared(SharedState s) {
		HttpRequestUtils.loadShareCallBackData(promprId, "", s.getShareDest(), s.getUrl(), s.getSucced(), "", context,
				tag, new LoadRequestController.OnRequestListener() {

					@Override
					public void onRequestSuccess(Object obj) {
						BaseResult result = (BaseResult) obj;
						handleResult(result);
					}

					private void handleResult(BaseResult result) {
					}

					@Override
					public void onRequestFail(Exception e) {
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The check avoids registering twice on repeated starts, which EventBus rejects with an
		// exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
