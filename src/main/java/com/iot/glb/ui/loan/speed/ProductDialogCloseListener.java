package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * The close button of the recommended-products list: closes the list and stays on the form.
 */
class ProductDialogCloseListener implements View.OnClickListener {

    private final RealProductActivity activity;

    ProductDialogCloseListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.productDialog != null) {
            activity.productDialog.dismiss();
        }
    }
}
