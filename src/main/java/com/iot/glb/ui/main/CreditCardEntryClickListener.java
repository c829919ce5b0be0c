package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.ui.creditcard.CreditCardHomeActivity;

/**
 * 信用卡 entry of the home header.
 */
public class CreditCardEntryClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public CreditCardEntryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivitywithnoBundle(CreditCardHomeActivity.class);
    }
}
