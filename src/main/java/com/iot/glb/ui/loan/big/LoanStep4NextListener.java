package com.iot.glb.ui.loan.big;

import android.view.View;

import com.iot.glb.ui.main.HomeActivity;

/**
 * The button of the success page ends the application: back to the home screen.
 */
class LoanStep4NextListener implements View.OnClickListener {

    private final LoanStep4Activity activity;

    LoanStep4NextListener(LoanStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivitywithnoBundle(HomeActivity.class);
        activity.finish();
    }
}
