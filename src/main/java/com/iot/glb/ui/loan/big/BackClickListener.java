package com.iot.glb.ui.loan.big;

import android.view.View;

/**
 * The back arrow closes the product page.
 */
class BackClickListener implements View.OnClickListener {

    private final ProductDetailActivity activity;

    BackClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
