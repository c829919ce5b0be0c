/*
 * Shows a web page in a full-width dialog and connects it to the app. The page can close the
 * dialog through a script object named "dialog". Links that are not web pages are handed to other
 * apps. After a page from the starting URL's origin finishes loading, the member token is written
 * into that page's localStorage. The constructor only stores the activity and URL, onCreate builds
 * and configures the WebView, and show() appends the shared query parameters and starts the load.
 */
package com.iot.glb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.JSDialog;

import java.net.URISyntaxException;

public class WebLoanDialog extends Dialog {

    private WebView webView;
    /**
     * Activity that starts the dialer, view and intent targets and is handed to the script bridge,
     * so those screens open from it and not from the dialog's context.
     */
    private Activity activity;
    /**
     * Starting address. show() appends query parameters to it, and onPageFinished compares each
     * finished page's origin with it.
     */
    private String url;
    public WebLoanDialog(@NonNull Activity context,String url) {
        super(context, R.style.loadDialog);
        this.activity = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_activity);

        webView = findViewById(R.id.webView);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT);


        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // Sets the WebView height to the second value returned by AppUtil.getScreenSize.
        layoutParams.height = AppUtil.getScreenSize(getContext())[1];
        webView.setLayoutParams(layoutParams);
        WindowManager.LayoutParams layoutParams2 = getWindow().getAttributes();
        layoutParams2.gravity = Gravity.CENTER;
        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.height =  WindowManager.LayoutParams.WRAP_CONTENT;



        WebSettings webSettings = webView.getSettings();
        //开启DOM storage，用来存储和使用页面本地存储数据   这4项是 加载localStorage 必加的属性
        webSettings.setDatabaseEnabled(true);
        // Private app directory named "database", which getDir creates if it is absent. It is used
        // below only as the geolocation database path.
        String appCacheDir = this.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置允许访问文件系统  // 加载本地化h5页面时需要 文件系统
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(false);
        // 设置内置的缩放控件显示
        webSettings.setBuiltInZoomControls(false);
        // 设置WebView是否使用预览模式加载界面。
        webSettings.setUseWideViewPort(false);
        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowContentAccess(true);
        //设置定位的数据库路径
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(appCacheDir);


        // Exposes a JSDialog to page scripts under the name "dialog". Its close callback dismisses
        // this dialog, which lets the page close itself.
        webView.addJavascriptInterface(new JSDialog(activity, new JSDialog.OnDialogListener() {
            @Override
            public void onDialogClose() {
                dismiss();
            }
        }),"dialog");



        webView.setWebViewClient(new WebViewClient() {

            // Returns true for every URL, so the WebView never navigates on its own. http and
            // https pages are loaded again through loadUrl, tel links open the dialer, and intent
            // links and all other schemes go to outside apps. If starting an outside app fails,
            // the error is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("intent")) {
                    // Clearing the component and selector and adding BROWSABLE means the parsed
                    // intent can reach only activities that accept browsable implicit intents, not
                    // a class named inside the URL.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (URISyntaxException | android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages with the starting URL's scheme, host and port get the token, so a
                // page on another host is skipped. The query string added in show() does not
                // change the origin.
                if (WebUtils.sameOrigin(url, WebLoanDialog.this.url)) {
                    WebUtils.localStorage(webView,"token_duorong_jqb", UserInfoPref.getInstance().getMemberToken());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

        });
        // The WebView does not save downloads itself. The URL is passed to whatever app handles a
        // view intent for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so webView exists before loadUrl below.
        super.show();
        if (url != null && url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += BaseStaticActivity.getStaticParams(getContext());
        webView.loadUrl(url);
    }
}
