package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.CreditApplication;
import com.iot.glb.ui.mine.MyNoticeActivity;

/**
 * The title's message button opens the logged-in user's messages.
 */
public class MessageButtonClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public MessageButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CreditApplication.checkLogin(activity)) {
            activity.startActivitywithnoBundle(MyNoticeActivity.class);
        }
    }
}
