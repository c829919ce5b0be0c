/*
 * Feeds WebView page progress into a ProgressBar and sends every file chooser request, from the
 * older openFileChooser overloads and from onShowFileChooser, to one FileChooserCallback that
 * always receives a single-Uri callback.
 */
package com.iot.glb.ui.loan.speed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ReWebChomeClient extends WebChromeClient {
    private FileChooserCallback mOpenFileChooserCallBack;
    private ProgressBar progressBar;

    public interface FileChooserCallback {
        public void openFileChooserCallBack(ValueCallback uploadMsg, String acceptType);
    }

    public ReWebChomeClient(FileChooserCallback mOpenFileChooserCallBack, ProgressBar progressBar) {
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is hidden at 100 and shown again if a later load reports lower progress.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * These overloads are not declared in WebChromeClient; older platform WebViews call them by
     * name, and the capture argument is ignored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        // A null Uri becomes a null array, which the page treats as cancelled; the params are
        // ignored, and returning true tells WebView the callback will be answered.
        final ValueCallback<Uri[]> filesCallback = uploadMsg;
        // the callback receives a single Uri, this chooser expects an array
        mOpenFileChooserCallBack.openFileChooserCallBack(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                filesCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        }, "");
        return true;
    }
}
