/*
 * Drives a WebView's ProgressBar from load progress, hands each file-upload request from the page
 * to the OpenFileChooserCallBack given in the constructor, and grants geolocation to any origin
 * that asks. The three openFileChooser overloads carry no @Override, and all of them end in the
 * two-argument form. onShowFileChooser sends its Uri[] callback through the same raw-typed
 * interface, always with an empty accept type.
 */
package com.iot.glb.ui.loan.urlloan;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ReWebChomeClient extends WebChromeClient {

    private OpenFileChooserCallBack chooserCallback;
    private ProgressBar progressBar;

    public ReWebChomeClient(OpenFileChooserCallBack chooserCallback, ProgressBar progressBar) {
        this.chooserCallback = chooserCallback;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            // Only GONE is tested, so a bar set INVISIBLE elsewhere stays hidden while its
            // progress still updates.
            if (View.GONE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            }
            progressBar.setProgress(newProgress);//设置进度值
        }
    }


    // 交给回调打开文件选择器
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        chooserCallback.openFileChooser(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        chooserCallback.openFileChooser(valueCallback, "");

        // Returning true tells the WebView that the chooser is handled here, so the callback must
        // later be invoked.
        return true;
    }

    /**
     * 重写onGeolocationPermissionsShowPrompt函数，将origin,true，传入invoke函数中即可。
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
        // Allows this origin with retain set to false, so the grant is not remembered and the
        // prompt comes again next time.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public interface OpenFileChooserCallBack {
        /**
         * The raw ValueCallback accepts both ValueCallback<Uri> and ValueCallback<Uri[]>, so an
         * implementer must deliver the type that matches the caller.
         */
        void openFileChooser(ValueCallback valueCallback, String acceptType);
    }
}
