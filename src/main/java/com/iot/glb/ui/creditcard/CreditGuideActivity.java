package com.iot.glb.ui.creditcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.net.ServerUrl;
import com.iot.glb.base.BaseTitleActivity;

/**
 * @file creditGuideActivity.java
 * @brief 信用卡攻略
 */
public class CreditGuideActivity extends BaseTitleActivity implements View.OnClickListener {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void setUpDatas() {

        // 设置打开的webview的属性
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(false);

        // 添加js接口
        webView.addJavascriptInterface(new JSGoOrganization(this), "organization");
        webView.addJavascriptInterface(new JSGoSpeedList(this), "speed");
        webView.addJavascriptInterface(new JSGoCreditCard(this), "creditcard");
        webView.addJavascriptInterface(new JSGoHtml(this), "gohtml");

        // 加载网页
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String category = extras.getString("category");

        // 如果用户点击了攻略选项
        if (!TextUtils.isEmpty(category) && "1".equals(category)) {
            mTitle.setText("攻略");
            url = "http://203.0.113.10:10080/iotglb-openapi/html/index.html?appname=借钱吧android";
            webView.loadUrl(ServerUrl.of(url));
        } else {
            // 如果外部传进来了新的标题
            if (!TextUtils.isEmpty(category)) {
                mTitle.setText(category);
                if (isWebUrl(url)) {
                    webView.loadUrl(url);
                }
            } else {
                mTitle.setText("办卡送礼");
                if (isWebUrl(url)) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    protected void setListenner() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                progressBar.setProgress(i);
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    private static boolean isWebUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        webView = (WebView) findViewById(R.id.little_loan_jump);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        context.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            context.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
