package com.iot.glb.ui.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duorong.jielema.R;

/**
 * Keeps http(s) links inside the screen's WebView and hands other schemes (tel:, market: ...) to
 * the system. The page's progress bar (R.id.myProgressBar) shows while a page loads.
 */
public class JumpWebViewClient extends WebViewClient {
    private final Activity activity;

    public JumpWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing can open this scheme; the page stays as it is.
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.myProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
