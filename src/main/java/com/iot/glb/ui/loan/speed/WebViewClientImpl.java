package com.iot.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) links in the page, hands tel: links to the dialer and other schemes to the app
 * that handles them. Pages with certificate errors are not loaded.
 */
class WebViewClientImpl extends WebViewClient {

    private final LittleLoanJumpActivity activity;

    WebViewClientImpl(LittleLoanJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
            return true;
        }
        String action = url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW;
        try {
            activity.startActivity(new Intent(action, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
