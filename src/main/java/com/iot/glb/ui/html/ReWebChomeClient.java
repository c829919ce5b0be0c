package com.iot.glb.ui.html;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * CommonWebView的WebChromeClient：进度条和文件选择交给urlloan包的同名类，
 * 回调接口OpenFileChooserCallBack也沿用它的。
 */
public class ReWebChomeClient extends com.iot.glb.ui.loan.urlloan.ReWebChomeClient {

    private Context context;

    public ReWebChomeClient(OpenFileChooserCallBack chooserCallback, ProgressBar progressBar, Context context) {
        super(chooserCallback, progressBar);
        this.context = context;
    }
}
