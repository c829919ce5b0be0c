package com.iot.glb.ui.loan.api.zhima;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.IDCardUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 芝麻信用授权。先查是否已授权：已授权直接取芝麻分，否则取签名参数调芝麻SDK授权，授权完成后取芝麻分。
 * 取到芝麻分(zmScore)后以RESULT_OK返回。
 */
public class ZhimaActivity extends BaseTitleActivity {

    /**
     * 请求码（作为msg.arg1返回）：0 查询是否已授权，1 SDK参数，2 已授权取分，3 SDK授权后取分，4 回显基本信息
     */
    public final int querySouquanCode = 0, paramsRequestCode = 1, numRequestCode = 2, sdkNumRequestCode = 3, huixianRequestCode = 4;

    private EditText nameEdit, idCardEdit;
    private Button confirmButton;
    private String userName, userIdCard;
    private CreditApp creditApp;

    @Override
    protected int generateLayout() {
        return R.layout.activity_zhima;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        nameEdit = (EditText) findViewById(R.id.search_name);
        idCardEdit = (EditText) findViewById(R.id.search_card);
        confirmButton = (Button) findViewById(R.id.search);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("芝麻信用");
        creditApp = CreditApp.getOrCreateInstance(CreditApplication.getInstance().getApplicationContext());
        showLoadingDialog();
        HttpRequestUtils.loadPersonMessageHuixianData("jbxx", context, mUiHandler, tag, huixianRequestCode);
    }

    @Override
    protected void setListenner() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = nameEdit.getText().toString().trim();
                userIdCard = idCardEdit.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    showToastShort("姓名不能为空");
                } else if (TextUtils.isEmpty(userIdCard)) {
                    showToastShort("身份证不能为空");
                } else if (userIdCard.length() < 18) {
                    showToastShort("身份证长度不能少于18位");
                } else if (!IDCardUtils.isValidIdCard(userIdCard)) {
                    showToastShort("身份证无效,不是合法的身份证号码");
                } else {
                    showLoadingDialog();
                    HttpRequestUtils.loadZhimaIfSouquanParamsData(userIdCard, userName, context, mUiHandler, tag, querySouquanCode);
                }
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        if (msg.what == 2) {
            showToastShort("加载失败");
            return;
        }
        if (msg.what != 1) {
            return;
        }
        switch (msg.arg1) {
            case querySouquanCode: {
                BaseResult<HashMap<String, Object>> result = (BaseResult<HashMap<String, Object>>) msg.obj;
                if (isSuccess(result) && result.getResult() != null && result.getResult().containsKey("authorized")) {
                    HashMap<String, Object> map = result.getResult();
                    if (Boolean.TRUE.equals(map.get("authorized"))) {
                        if (map.containsKey("openId")) {
                            showLoadingDialog();
                            HttpRequestUtils.loadZhimaNumParamsData((String) map.get("openId"), "", context, mUiHandler, tag, numRequestCode);
                        }
                    } else {
                        showLoadingDialog();
                        HttpRequestUtils.loadZhimaParamsData(userIdCard, userName, context, mUiHandler, tag, paramsRequestCode);
                    }
                }
                break;
            }
            case paramsRequestCode: {
                BaseResult<HashMap<String, Object>> result = (BaseResult<HashMap<String, Object>>) msg.obj;
                if (isSuccess(result) && result.getResult() != null) {
                    HashMap<String, Object> map = result.getResult();
                    Map<String, String> extraParams = new HashMap<String, String>();
                    extraParams.put("auth_code", "M_APPSDK");
                    creditApp.authenticate(context, (String) map.get("appId"), "", (String) map.get("pram"),
                            (String) map.get("sign"), extraParams, new ZhimaCreditListener());
                }
                break;
            }
            case numRequestCode: {
                BaseResult<HashMap<String, Object>> result = (BaseResult<HashMap<String, Object>>) msg.obj;
                if (isSuccess(result)) {
                    onScoreLoaded(result.getResult());
                } else {
                    // 已授权但取分失败，重新走SDK授权
                    showLoadingDialog();
                    HttpRequestUtils.loadZhimaParamsData(userIdCard, userName, context, mUiHandler, tag, paramsRequestCode);
                }
                break;
            }
            case sdkNumRequestCode: {
                BaseResult<HashMap<String, Object>> result = (BaseResult<HashMap<String, Object>>) msg.obj;
                if (isSuccess(result)) {
                    onScoreLoaded(result.getResult());
                }
                break;
            }
            case huixianRequestCode: {
                BaseResult<PersonMessageHuixian> result = (BaseResult<PersonMessageHuixian>) msg.obj;
                if (isSuccess(result) && result.getResult() != null && result.getResult().getJbxx() != null) {
                    BasicMessage basicMessage = result.getResult().getJbxx();
                    fillUserInfo(basicMessage);
                    UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(basicMessage));
                }
                break;
            }
        }
    }

    private void onScoreLoaded(HashMap<String, Object> map) {
        if (map != null && map.containsKey("zmScore")) {
            showToastShort("授权成功");
            EventBus.getDefault().post("jieqianba_money_update");
            setResult(RESULT_OK);
            context.finish();
        }
    }

    /**
     * 服务器已有的姓名、身份证号不可修改
     */
    private void fillUserInfo(BasicMessage basicMessage) {
        nameEdit.setText(basicMessage.getName());
        nameEdit.setSelection(nameEdit.getText().toString().length());
        if (!TextUtils.isEmpty(basicMessage.getName())) {
            nameEdit.setEnabled(false);
        }
        idCardEdit.setText(basicMessage.getIdcard());
        if (!TextUtils.isEmpty(basicMessage.getIdcard())) {
            idCardEdit.setEnabled(false);
        }
    }

    /**
     * 芝麻SDK授权结果，只有onComplete继续取分
     */
    class ZhimaCreditListener implements ICreditListener {

        @Override
        public void onComplete(Bundle bundle) {
            String params = bundle == null ? null : bundle.getString("params");
            if (params != null) {
                showLoadingDialog();
                HttpRequestUtils.loadZhimaNumParamsData("", params, context, mUiHandler, tag, sdkNumRequestCode);
            }
        }

        @Override
        public void onError(Bundle bundle) {
            showToastShort("授权失败");
        }

        @Override
        public void onCancel() {
            showToastShort("授权取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 芝麻SDK的授权页面结果交给SDK处理
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreditApp.destroy();
    }
}
