/*
 * Shows a loan product's page in a web view, titled with the product name, and decides on back
 * press whether to leave at once or first show an exit survey dialog. Network calls return through
 * mUiHandler into handleUiMessage. A JavaScript "share" bridge and loadShared fetch a Navigation,
 * which enables the title bar's right button. Survey answers picked in ExitLoanDialog are sent
 * with loadUserExit and logged with loadStatic. Both the title bar back button and the hardware
 * back key apply the same dwell-time rule.
 */
package com.iot.glb.ui.loan.urlloan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.JSGoShare;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.CommonWebView;
import com.iot.glb.widght.ExitLoanDialog;
import com.iot.glb.widght.MessageMoreWindow;

public class CreditLoanJumpActivity extends BaseTitleActivity implements View.OnClickListener{
    private ProgressBar progressBar;
    private CommonWebView webView;
    /**
     * These two values serve both as message codes in handleUiMessage and as request codes passed
     * to loadUserExit.
     */
    public final int typeOne = 1;
    public final int typeTwo = 2;
    private MessageMoreWindow moreWindow;
    private Navigation navigation;

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        boolean result;
        switch (msg.what) {
            case typeOne:
                // The 0 branch reads a Navigation, matching the 0 code that loadShared passes; the
                // typeOne branch confirms the typed complaint sent from onClick.
                switch (msg.arg1) {
                    case typeOne:
                        result = isSuccessList((BaseResultList) msg.obj);
                        if (result) {
                            showToastShort("倾诉成功");
                            // Clearing the input and finishing happen only after the server
                            // accepts the complaint, so a failed send leaves the typed text in the
                            // dialog.
                            exitDialog.clearInput();
                            context.finish();
                        }
                        break;
                    case 0:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        result = isSuccess(baseResult);
                        if (result) {
                            navigation = (Navigation) baseResult.getResult();
                            rightButton.setVisibility(View.VISIBLE);
                        } else {
                            rightButton.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case typeTwo:
                showToastShort("加载失败");
                break;
        }
    }

    private void loadShared(String location) {
        HttpRequestUtils.loadActivityShared(location, context, mUiHandler,
                tag, 0);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        webView = (CommonWebView) findViewById(R.id.little_loan_jump);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }


    @Override
    protected void setUpDatas() {
        // This start time is what the back handlers compare against the product's usetime, in
        // seconds.
        startTime = System.currentTimeMillis();
        UserInfoPref.getInstance().setLoanBegin(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("product")) {
            product = bundle.getParcelable("product");
        }
        if (bundle != null && bundle.containsKey("id")) {
            productId = bundle.getString("id");
        }
        webView.attachActivity(this, progressBar);
        // Page script calls the bridge as "share". That call runs loadShared, whose result reaches
        // the 0 branch of handleUiMessage.
        webView.addJavascriptInterface(new JSGoShare(this, new JSGoShare.OnLoadActivityListener() {
            @Override
            public void onActivityShared(String location) {
                loadShared(location);
            }
        }), "share");
        if (product != null) {
            String url = product.getCompany();
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            String name = product.getName();
            if (!TextUtils.isEmpty(name)) {
                mTitle.setText(name);
            }
        } else {
            // When no product extra is given, the page URL and title come from the plain "url" and
            // "category" extras instead.
            Bundle mBundle = getIntent().getExtras();
            String url = mBundle.getString("url");
            String name = mBundle.getString("category");
            if (!TextUtils.isEmpty(name)) {
                mTitle.setText(name);
            }
            webView.loadUrl(url);
        }
    }


    @Override
    protected void setListenner() {
        moreWindow = new MessageMoreWindow(this);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigation stays null until a share load succeeds, so the button does nothing
                // before then.
                if (navigation != null) {
                    moreWindow.show2(rightButton, navigation);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long useTime = System.currentTimeMillis() - startTime;
                // The page closes at once if the jump type is "99" or the user stayed less than
                // usetime seconds. For example, with usetime 30 and 12,500 ms elapsed, 12 < 30, so
                // it finishes. With no product, the dialog always shows.
                if (product != null && ("99".equals(product.getJumptype()) || useTime / 1000 < product.getUsetime())) {
                    context.finish();
                } else {
                    // One dialog is created lazily and reused. Its buttons route to this
                    // activity's onClick.
                    if (exitDialog == null) {
                        exitDialog = new ExitLoanDialog(context);
                    }
                    exitDialog.show();
                    exitDialog.setConfirmListener(CreditLoanJumpActivity.this);
                    exitDialog.setContinueListener(CreditLoanJumpActivity.this);
                }
            }
        });
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_little_loan_jump;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20 with RESULT_OK goes to the authorization handler; every other
        // result goes to the web view.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, context);
                return;
            }
        }
        webView.handleActivityResult(requestCode, resultCode, data);

    }

    private long startTime;

    private ExitLoanDialog exitDialog;

    @Override
    public void onClick(View v) {
        // -1 means no option is selected, and it is also the dialog's answer when the user has
        // picked nothing.
        int index = -1;
        switch (v.getId()) {
            case R.id.dialog_loan_confirm_btn:
                index = exitDialog.getSelectedIndex();
                if (index == -1) {
                    showToastShort("请选择一个选项");
                } else if (index == 0) {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    HttpRequestUtils.loadUserExit(product == null ? "" : product.getId(), "" + index, productId, context, mUiHandler, tag, typeTwo);
                    // The statistics label is the page title, an underscore and the button name,
                    // or empty when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "0", product == null ? "" : product.getId());
                    context.finish();
                } else if (index == 3) {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "1", product == null ? "" : product.getId());
                    HttpRequestUtils.loadUserExit(product == null ? "" : product.getId(), "1", productId, context, mUiHandler, tag, typeTwo);
                    context.finish();
                } else if (index == 4) {
                    String inputText = exitDialog.getInput();
                    if (TextUtils.isEmpty(inputText)) {
                        showToastShort("请输入倾诉内容");
                        return;
                    }
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "4", product == null ? "" : product.getId());
                    HttpRequestUtils.loadUserExit(product == null ? "" : product.getId(), inputText, productId, context, mUiHandler, tag, typeOne);
                }
                break;
            case R.id.dialog_continue_btn:
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                break;
        }
    }

    private ProductNew product;
    private String productId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Web history is unwound first, so the exit rule applies only when the page cannot go
        // back.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (product != null && ("99".equals(product.getJumptype()) || useTime / 1000 < product.getUsetime())) {
            context.finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new ExitLoanDialog(context);
            }
            exitDialog.show();
            exitDialog.setConfirmListener(this);
            exitDialog.setContinueListener(this);
        }
        // The back key is always consumed, since finishing or showing the dialog is handled above.
        return true;
    }
}
