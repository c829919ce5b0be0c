package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * The back arrow closes the product page.
 */
class BackClickListener2 implements View.OnClickListener {

    private final LittleLoanDetailActivity activity;

    BackClickListener2(LittleLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
