package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.ui.loan.speed.LittleLoanActivity;

/**
 * 极速贷款 entry of the home header.
 */
public class SpeedLoanClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public SpeedLoanClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivitywithnoBundle(LittleLoanActivity.class);
    }
}
