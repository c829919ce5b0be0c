package com.iot.glb.ui.loan.big;

import android.view.View;

import com.iot.glb.utils.RegularUtil;

/**
 * 获取验证码: checks the phone number, starts the button countdown and sends the code request
 * (reply: arg1 0).
 */
class GetMessageClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    GetMessageClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString().trim();
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
            return;
        }
        activity.getMessageButton.start();
        activity.showLoadingDialog();
        // No code yet; "1": the code is for signing in with this number.
        activity.validateCode(phone, "", "1");
    }
}
