/*
 * Shows a lender's web page in a CommonWebView. The url comes from the parcelled product's company
 * field with its name as the title, or, without a product, from the "url" and "category" extras. A
 * JavaScript interface named "share" lets the page ask for share data by activity id. A successful
 * reply reveals the right title button, which opens a menu built from that data. Back steps
 * through web history before closing, and activity results go either to the authorization helper
 * or to the web view.
 */
package com.iot.glb.ui.loan.urlloan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.JSGoShare;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.widght.CommonWebView;
import com.iot.glb.widght.MessageMoreWindow;

public class LittleLoanJumpActivity extends BaseTitleActivity implements View.OnClickListener{
    private CommonWebView webView;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    private ProductNew product;
    //详情页面传递过来的接口地址和title
    private String url;
    private String category;
    private Navigation navigation;
    private ValueCallback uploadCallback ;
    /** 菜单弹出框 */
    private MessageMoreWindow moreWindow;

    /**
     * 加载网站连接
     */
    public final int typeWeb = 1;
    /** 加载分享数据 */
    public final int typeShare = 2;
    /** 加载其他的 */
    public final int typeOther = 3;
    //普通模式
    private static final int modeNormal = 0;
    //分享模式
    private static final int modeShare = 1;

    private int loadMode = modeNormal;
    /**
     * arg1 0 is the share request from loadShared. The right button is shown only on success and
     * hidden otherwise, so a failed reply also removes a menu shown earlier.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what){
            case 2:
                showToastShort("加载失败");
                break;
            case 1:
                switch (msg.arg1){
                    //分享的数据
                    case 0:
                        BaseResult<Navigation> result = (BaseResult<Navigation>) msg.obj;
                        if (isSuccess(result)) {
                            navigation = result.getResult();
                            rightButton.setVisibility(View.VISIBLE);
                        }else{
                            rightButton.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }
    private void loadShared(String activityId){
        HttpRequestUtils.loadActivityShared(activityId, context, mUiHandler, tag, 0);
    }
    @Override
    protected void setUpDatas() {
        // Clears the loan-begin flag in UserInfoPref each time the page is set up.
        UserInfoPref.getInstance().setLoanBegin(false);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null && bundle.containsKey("product")){
            product= bundle.getParcelable("product");
        }
        if (bundle!=null && bundle.containsKey("category")) {
            category = bundle.getString("category");
        }
        webView.attachActivity(this, progressBar);
        // Page scripts reach this object as "share". Its callback sends the share request whose
        // reply sets navigation.
        webView.addJavascriptInterface(new JSGoShare(LittleLoanJumpActivity.this, new JSGoShare.OnLoadActivityListener() {
            @Override
            public void onActivityShared(String sharedActivityId) {
                loadShared(sharedActivityId);
            }
        }), "share");
        // A parcelled product wins over the "url" and "category" extras. An empty company or name
        // leaves the page or the title unchanged.
        if(product!=null){
                String url=product.getCompany();
                if(!TextUtils.isEmpty(url)){
                    webView.loadUrl(url);
                }
                String name=product.getName();
                if(!TextUtils.isEmpty(name)){
                    mTitle.setText(name);
                }

        }else{
            Bundle bundle1=getIntent().getExtras();
            String tempUrl=bundle1.getString("url");
            String tempCategory=bundle1.getString("category");

            if(!TextUtils.isEmpty(tempCategory)){
                mTitle.setText(tempCategory);
            }

            webView.loadUrl(tempUrl);
        }




    }

    @Override
    protected void setListenner() {
        moreWindow = new MessageMoreWindow(this);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigation != null) {
                    moreWindow.show2(rightButton, navigation);
                }
            }
        });

        //设置返回监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_little_loan_jump;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 20 with RESULT_OK goes to the authorization helper. Every other result,
        // including request 20 when cancelled, goes to the web view.
        if(requestCode == 20 && resultCode == RESULT_OK){
            MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode,resultCode,data,context);
        }else {
            webView.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 获取点击的键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while any remains, then closes the page; both cases
        // consume the key. Other keys use the default handling.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            context.finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void setUpViews() {
        // Binds the web view and progress bar that setUpDatas attaches together.
        super.setUpViews();
        webView= (CommonWebView) findViewById(R.id.little_loan_jump);
        progressBar= (ProgressBar) findViewById(R.id.myProgressBar);
    }



}
