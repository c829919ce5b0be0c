package com.iot.glb.ui.loan;

import android.view.View;

import com.iot.glb.utils.RegularUtil;

/**
 * 获取验证码: checks the phone number, remembers it in cachedPhone (NextClickListener only accepts a
 * code for that number), starts the button countdown and sends the code request (reply: arg1 0).
 */
class GetMessageClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    GetMessageClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
            return;
        }
        activity.cachedPhone = phone;
        activity.getMessageButton.start();
        activity.showLoadingDialog();
        // "1": the code is for signing in with this number.
        activity.sendValidateCode(phone, "", "1");
    }
}
