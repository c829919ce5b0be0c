package com.iot.glb.ui.mine;

import android.view.View;

/**
 * The title bar's back arrow: steps back in the page history, and closes the screen when none is
 * left.
 */
public class JumpBackClickListener implements View.OnClickListener {
    private final MyNoticeJumpActivity activity;

    public JumpBackClickListener(MyNoticeJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
