package com.iot.glb.ui.mine;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duorong.jielema.R;

/**
 * Moves the screen's progress bar (R.id.myProgressBar) with the page load and hides it at 100.
 */
public class JumpWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public JumpWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.myProgressBar);
        if (progressBar == null) {
            return;
        }
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
