package com.iot.glb.ui.loan;

import android.view.View;

import com.iot.glb.utils.RegularUtil;

/**
 * Checks the ID card number when its field loses focus: 15 digits, or 17 digits and a digit or X.
 */
class CodeFocusListener implements View.OnFocusChangeListener {

    private final TemplateFiveActivity activity;

    CodeFocusListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String idCard = activity.idEdit.getText().toString().trim();
        if (!hasFocus && idCard.length() > 0 && !RegularUtil.isIdCard(idCard)) {
            activity.showToastShort("请输入正确的身份证号码");
        }
    }
}
