package com.iot.glb.ui.loan.speed;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow: on the product list it acts as the back key (which returns to the home screen); on
 * the product page it closes the page.
 */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    BackClickListener(SpeedLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof LittleLoanActivity) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }
}
