package com.iot.glb.ui.loan.big;

import android.view.View;

import com.iot.glb.utils.RegularUtil;

/**
 * Checks the ID card number when its field loses focus: 15 digits, or 17 digits and a digit or X.
 */
class IdCardFocusListener implements View.OnFocusChangeListener {

    private final LoanStep1Activity activity;

    IdCardFocusListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String idCard = activity.idCardInput.getText().toString().trim();
        if (!hasFocus && idCard.length() > 0 && !RegularUtil.isIdCard(idCard)) {
            activity.showToastShort("请输入正确的身份证号码");
        }
    }
}
