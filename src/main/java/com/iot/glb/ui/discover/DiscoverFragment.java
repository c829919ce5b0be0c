/*
 * Shows a web page in a CommonWebView below a title bar with a refresh button, and exposes a
 * JSDiscover object to the page as "discover". initData sets up the bar, the progress bar and the
 * JS bridge, then loads the URL stored in UserInfoPref. The refresh button and login or logout
 * events reload that same URL. initEvents registers with EventBus and onDestroy unregisters, so
 * loginChange only fires between the two. Back actions step through the web history before
 * leaving, and activity results go either to the authorization helper or to the web view.
 */
package com.iot.glb.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.AppConstants;
import com.iot.glb.base.BaseTitleFragment;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.utils.WebUtils;
import com.iot.glb.widght.CommonWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverFragment extends BaseTitleFragment implements View.OnClickListener {

    private CommonWebView webView;
    private ProgressBar progressBar;
    private String url;//跳转的url
    /**
     * Applied to backButton in createView. initData also hides the button.
     */
    private int initialVisibility = View.GONE;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleText.setText("发现");

        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.icon_refresh_white);

        //公用方法设置进度
        webView.attachFragment(this, progressBar);

        if (TextUtils.isEmpty(url)) {
            url = AppConstants.DISCOVER_URL;

        }
        //自定义扩展js方法
        webView.addJavascriptInterface(new JSDiscover(
                getActivity(), this, new JSDiscover.OnJumpMoxieListener() {
            @Override
            public void onMoxieJump() {
                startZhengxinAuth();
            }
        }), "discover");


        // The URL loaded here, and reloaded on refresh and on login changes, is the one read from
        // UserInfoPref at this point, replacing the value chosen above.
        url = UserInfoPref.getInstance().getActivityUrl();


        webView.loadUrlWithParams(url);

    }

    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);

        //刷新按钮逻辑处理
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 50 ms fade to 20% opacity gives tap feedback. Because fillAfter is false, the
                // button returns to full opacity when the fade ends.
                AlphaAnimation op = new AlphaAnimation(1.0f, 0.2f);
                op.setDuration(50);
                op.setFillAfter(false);
                rightButton.startAnimation(op);
                webView.loadUrlWithParams(url);
            }
        });

        // 返回处理 判断是否能够返回 返回上一个页面
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back in the web history first, and only closes the host activity when the
                // web view has nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });

    }

    @Override
    public View createView(LayoutInflater inflater) {
        // rootView is assigned before super.createView is called, and backButton is used only
        // after that call.
        rootView = inflater.inflate(R.layout.activity_little_loan_jump, null);
        super.createView(inflater);
        webView = rootView.findViewById(R.id.little_loan_jump);
        progressBar = rootView.findViewById(R.id.myProgressBar);
        backButton.setVisibility(initialVisibility);
        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Dismisses the loading dialog, if there is one, before finishing the host activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        activity.finish();
    }


    @Override
    protected void lazyLoad() {

    }

    //监听登录 退出登录
    @Subscribe
    public void loginChange(String change) {
        // Only these two strings trigger a response. The page reloads and the current member token
        // is written to the page's localStorage under a fixed key.
        if ("login_success".equals(change) || "exit".equals(change)) {
            webView.loadUrlWithParams(url);
            WebUtils.localStorage(webView, "token_duorong_jqb", UserInfoPref.getInstance().getMemberToken());
        }

    }


    /**
     * 处理手机返回的逻辑  防止手机返回app 而不是js 自己的返回方法
     */
    @Override
    public boolean isLoadMoreEnabled() {
        // Returns true when the back action was used up by going back in the web view, and false
        // to let the caller handle it. A null webView counts as having nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 with RESULT_OK goes to the authorization helper. Any other result,
        // including code 20 when cancelled, goes to the web view.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, activity);
        } else {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
