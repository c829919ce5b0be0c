package com.iot.glb.ui.loan.speed;

import com.iot.glb.widght.ResizeLayout;

/**
 * When the soft keyboard closes (the layout grows back), the typed amount is kept within the
 * product's range and the interest recalculated; empty or unreadable text becomes the minimum.
 * Nothing is checked before the product has loaded.
 */
class MoneyResizeListener implements ResizeLayout.OnResizeListener {

    private final SpeedLoanDetailActivity activity;

    MoneyResizeListener(SpeedLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        if (h < oldh || activity.firstLoad) {
            return;
        }
        try {
            activity.checkAmount(Double.parseDouble(activity.moneyEdit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            activity.moneyEdit.setText(activity.minAmount + "");
            activity.moneyEdit.setSelection(activity.moneyEdit.getText().toString().length());
        }
    }
}
