package com.iot.glb.ui.loan.big;

import android.view.View;

import com.iot.glb.ui.main.HomeActivity;

/**
 * The title's back button shows a home icon on this page: it returns to the home screen and
 * closes the page.
 */
class LoanStep4BackListener implements View.OnClickListener {

    private final LoanStep4Activity activity;

    LoanStep4BackListener(LoanStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivitywithnoBundle(HomeActivity.class);
        activity.finish();
    }
}
