package com.iot.glb.ui.loan.speed;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.utils.RegularUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码: checks the phone number, starts the button countdown and asks for the SMS code
 * (SerCodeAndNo.ValidateCode; reply arg1 0).
 */
class GetCodeClickListener implements View.OnClickListener {

    private final RealProductActivity activity;

    GetCodeClickListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
            return;
        }
        activity.messageButton.start();
        activity.showLoadingDialog();
        // "1": the code is for signing in with this number.
        Map<String, String> params = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(),
                HttpDataMsgUtil.getPhoneMassageDataMasg(phone, "1"), null, null);
        new LoadRequestController<BaseResult<HashMap<String, String>>>(activity,
                new TypeToken<BaseResult<HashMap<String, String>>>() {
                }.getType(), activity.mUiHandler, 0).loadRequest(params, activity.tag);
    }
}
