package com.iot.glb.ui.loan.big;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the amount goes to onMoneyChanged, which keeps it within the product's range and
 * recalculates interest, repayment and total. Edits before the product has loaded, empty text and
 * text that is not a number are left alone.
 */
class MoneyTextWatcher implements TextWatcher {

    private final ProductDetailActivity activity;

    MoneyTextWatcher(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.selectedInterest == null) {
            return;
        }
        double money;
        try {
            money = Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        activity.onMoneyChanged(money);
    }
}
