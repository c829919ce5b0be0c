/*
 * Shows a loan product's repayment page in an embedded web view and decides where each link the
 * page opens should go. setUpViews finds the web view and progress bar. setUpDatas reads the
 * product from the launching intent and picks what to load and the title. setListenner installs
 * the link and certificate handling plus the title-bar back action. The hardware back key walks
 * the web history before closing, and activity results go either to the authorization helper or
 * back to the web view.
 */
package com.iot.glb.ui.mine.loan;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.widght.CommonWebView;

import java.net.URISyntaxException;

public class ScheduleJumpActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Parcelable read from the launching intent under the key "product"; when it is null, nothing
     * is loaded and the title is left unchanged.
     */
    private Product product;

    private ProgressBar progressBar;
    private CommonWebView webView;


    @Override
    protected void setUpDatas() {
        setWhiteTheme();
        // setUpViews must already have assigned webView and progressBar, since attachActivity and
        // the loads below use them.
        product = getIntent().getExtras().getParcelable("product");
        webView.attachActivity(this, progressBar);

        if (product != null) {

            String loanUrl = product.getRepaymenturl();
            String company = product.getCompany();
            // A repayment URL wins. Only when it is empty is the company field rendered as an HTML
            // string with an empty base URL, and when both are empty nothing is loaded.
            if (!TextUtils.isEmpty(loanUrl)) {
                webView.loadUrl(loanUrl);
            } else if (!TextUtils.isEmpty(company)) {
                webView.loadDataWithBaseURL("", company, "text/html", "UTF-8", "");
            }
            String name = product.getName();
            if (!TextUtils.isEmpty(name)) {
                mTitle.setText(name);
            }
        }

    }

    @Override
    protected void setListenner() {
        webView.setWebViewClient(new WebViewClient() {

            // Every branch returns true, so the web view never follows a link on its own; web
            // links are reloaded explicitly and other schemes are handed to the system.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If no installed app opens a link starting with "alipay", the exception turns
                // into a dialog offering to install the client; either way the link is consumed.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        try {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("intent")) {
                    try {
                        // An intent: URI is parsed into a real Intent, limited to browsable
                        // targets and stripped of component and selector, so only apps whose
                        // filters match can open it. Parse or lookup failures are only logged and
                        // the page stays put.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // Covers https too, since "https" also starts with "http".
                    view.loadUrl(url);
                } else {
                    // Any other scheme, for example "tel:", is offered to whichever app views it;
                    // failures are only logged.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }
        });
        // Closes the screen at once, unlike the hardware back key, which first steps back through
        // the web history.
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
    protected void setUpViews() {
        super.setUpViews();
        webView = findViewById(R.id.little_loan_jump);
        progressBar = findViewById(R.id.myProgressBar);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first. Once the history is empty, the activity
        // closes. A back press is always reported as consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//如果可以回退而且按下的是回退键  
            webView.goBack();//返回上一个页面  
        } else {
            context.finish();
        }
        return true;//返回true代表消耗了该事件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20 with RESULT_OK goes to the authorization helper; every other result,
        // including a cancelled request 20, is passed to the web view.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, context);
        } else {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
