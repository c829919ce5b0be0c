/*
 * Runs a credit-authorization flow for an industry blacklist check. On start it fetches saved
 * basic personal info to pre-fill the name and ID-card fields, and on the button tap it validates
 * the input and asks the backend whether the user is already authorized. Every backend reply
 * arrives in handleUiMessage, where msg.arg1 carries the request code given to HttpRequestUtils
 * and selects the next step. An authorized user with an openId goes straight to a verification
 * call. Otherwise the backend supplies signed parameters, the CreditApp SDK authenticates, and its
 * listener sends the SDK result back for verification; a successful verification sets RESULT_OK
 * and closes the screen.
 */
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
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.bean.ZmWatch;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.IDCardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 芝麻行业黑名单
 */
public class ZhimaJingfuActivity extends BaseTitleActivity
{

    /**
     * name and idCard are captured on each valid-or-not button tap and reused later when zhima
     * params are requested, so those requests carry the values from the most recent tap.
     */
    private EditText nameEdit, cardEdit;
    private Button searchButton;
    private String name, idCard;
    /**
     * Created in setUpDatas and used only when a request-code-1 reply comes back; onDestroy
     * releases the SDK through the static CreditApp.destroy.
     */
    private CreditApp creditApp;

    // 请求码
    public final int zhimaRequestCode = 1, mayiRequestCode = 2;

    /**
     * Each request shows a loading dialog before it is sent, so the dialog is hidden first for
     * every reply; a step that sends a follow-up request shows it again.
     */
    @Override
    protected void handleUiMessage(Message msg)
    {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what)
        {
            // msg.arg1 is the request code passed to HttpRequestUtils: 0 asks whether the user is
            // authorized, 1 (zhimaRequestCode) returns SDK parameters, 2 (mayiRequestCode)
            // verifies by openId, 3 verifies the SDK result and 4 loads person info.
            case 1:
                switch (msg.arg1)
                {
                    // 查询是否已授权
                    case 0:
                        @SuppressWarnings({ "unchecked" })
                        BaseResult<HashMap<String, Object>> object0 = (BaseResult<HashMap<String, Object>>) msg.obj;
                        // A next step is taken only when the map has an "authorized" key;
                        // authorized true without "openId" ends the flow here with the dialog
                        // hidden.
                        if (isSuccess(object0))
                        {
                            if (object0 != null)
                            {
                                HashMap<String, Object> result = object0.getResult();
                                if (result.containsKey("authorized"))
                                {
                                    // The value is cast to Boolean, so authorized true leads to
                                    // verification by openId, while false leads to a request for
                                    // signed SDK parameters built from the entered ID card and
                                    // name.
                                    if ((Boolean) result.get("authorized"))
                                    {
                                        if (result.containsKey("openId"))
                                        {
                                            String openId = (String) result.get("openId");
                                            showLoadingDialog();
                                            // The openId goes in the first argument and the second
                                            // is empty; the reply comes back with arg1 2.
                                            HttpRequestUtils
                                                    .loadMayiJingfuParamsData(openId, "", context, mUiHandler, tag, mayiRequestCode);
                                        }
                                    }
                                    else
                                    {
                                        showLoadingDialog();
                                        HttpRequestUtils
                                                .loadZhimaParamsData(idCard, name, context, mUiHandler, tag, zhimaRequestCode);
                                    }
                                }
                            }
                        }
                        break;

                    // 授权(此接口请求成功后开始请求芝麻SDK)
                    case 1:
                        @SuppressWarnings({ "unchecked" })
                        BaseResult<HashMap<String, Object>> object = (BaseResult<HashMap<String, Object>>) msg.obj;
                        if (isSuccess(object))
                        {
                            if (object != null)
                            {
                                // Any of "pram", "sign" or "appId" missing from the map leaves
                                // that variable null, and it is still passed to authenticate.
                                HashMap<String, Object> result = object.getResult();
                                String token = null;
                                if (result.containsKey("pram"))
                                {
                                    token = (String) result.get("pram");
                                }

                                String sign = null;
                                if (result.containsKey("sign"))
                                {
                                    sign = (String) result.get("sign");
                                }

                                String appId = null;
                                if (result.containsKey("appId"))
                                {
                                    appId = (String) result.get("appId");
                                }

                                Map<String, String> optional = new HashMap<String, String>();
                                optional.put("auth_code", "M_APPSDK"); // 芝麻SDK的标记
                                // The SDK reports back through MyICreditListener rather than
                                // through this handler.
                                creditApp.authenticate(context, appId, "", token, sign, optional, new MyICreditListener());
                            }
                        }
                        break;

                    // On a failed openId verification the flow falls back to the full SDK path,
                    // requesting parameters with the stored idCard and name so the reply returns
                    // as arg1 1.
                    case 2:
                        @SuppressWarnings({ "unchecked" })
                        BaseResult<ZmWatch> object2 = (BaseResult<ZmWatch>) msg.obj;
                        if (isSuccess(object2))
                        {
                            if (object2 != null)
                            {
                                ZmWatch result = object2.getResult();
                                showToastShort("授权成功");
                                // RESULT_OK tells the calling screen that authorization finished
                                // before this one closes.
                                setResult(RESULT_OK);
                                context.finish();
                            }
                        } else {
                            showLoadingDialog();
                            HttpRequestUtils
                                    .loadZhimaParamsData(idCard, name, context, mUiHandler, tag, zhimaRequestCode);
                        }
                        break;

                    // 授权
                    case 3:
                        @SuppressWarnings({ "unchecked" })
                        BaseResult<ZmWatch> object3 = (BaseResult<ZmWatch>) msg.obj;
                        // Unlike arg1 2 there is no fallback here: a failed verification of the
                        // SDK result only leaves the screen open with the dialog hidden.
                        if (isSuccess(object3))
                        {
                            if (object3 != null)
                            {
                                ZmWatch result = object3.getResult();
                                showToastShort("授权成功");
                                setResult(RESULT_OK);
                                context.finish();
                            }
                        }

                        break;

                    // 获取个人回显信息基本信息
                    case 4:
                        @SuppressWarnings({ "unchecked" })
                        BaseResult<PersonMessageHuixian> object4 = (BaseResult<PersonMessageHuixian>) msg.obj;
                        if (isSuccess(object4))
                        {
                            PersonMessageHuixian result = object4.getResult();
                            if (result != null)
                            {
                                if (result.getJbxx() != null)
                                {
                                    // The fields are filled before the jbxx object is saved as
                                    // JSON in UserInfoPref.
                                    fillPersonInfo(result.getJbxx());
                                    UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(result.getJbxx()));
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
                break;
            // what 2 shows one generic failure toast whatever request failed.
            case 2:
                showToastShort("加载失败");
                break;

            default:
                break;
        }
    }

    @Override
    protected void setUpViews()
    {
        super.setUpViews();
        nameEdit = (EditText) findViewById(R.id.search_name);
        cardEdit = (EditText) findViewById(R.id.search_card);
        searchButton = (Button) findViewById(R.id.search);
    }

    @Override
    protected void setUpDatas()
    {
        mTitle.setText("行业黑名单授权");
        searchButton.setText("确认授权");
        // The instance must exist before any arg1 1 reply arrives; it is built from the
        // application context.
        creditApp = CreditApp.getOrCreateInstance(context.getApplicationContext());
        showLoadingDialog();
        // Person info is requested at setup with request code 4, so the fields may be pre-filled
        // before the user types.
        HttpRequestUtils.loadPersonMessageHuixianData("jbxx", context, mUiHandler, tag, 4);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result, whatever its request code, is passed to the SDK after the base
        // handling.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListenner()
    {
        searchButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Checks run in order and stop at the first failure; for example a 17-character ID
                // card fails the length check and never reaches IDCardUtils, while 18 or more
                // characters go on to IDCardUtils.isValid.
                name = nameEdit.getText().toString();
                idCard = cardEdit.getText().toString();

                if (TextUtils.isEmpty(name))
                {
                    showToastShort("姓名不能为空");
                }
                else if (TextUtils.isEmpty(idCard))
                {
                    showToastShort("身份证不能为空");
                }
                else if (idCard.length() < 18)
                {
                    showToastShort("身份证长度不能少于18位");
                }
                else if (!IDCardUtils.isValid(idCard))
                {
                    showToastShort("身份证无效,不是合法的身份证号码");
                }
                else
                {
                    showLoadingDialog();
                    // Request code 0 starts the flow by asking whether the user is already
                    // authorized.
                    HttpRequestUtils.loadZhimaIfSouquanParamsData(idCard, name, context, mUiHandler, tag, 0);
                }
            }
        });
    }

    @Override
    protected int generateLayout()
    {
        return R.layout.activity_zhima;
    }
    
    private void fillPersonInfo(BasicMessage basicMessage) {
        nameEdit.setText(basicMessage.getName());
        // Only the name field has its cursor moved to the end of the filled text.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        cardEdit.setText(basicMessage.getIdcard());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        CreditApp.destroy();
    }

    /**
     * Bridges the SDK callback back into the backend flow started in handleUiMessage.
     */
    class MyICreditListener implements ICreditListener
    {

        @Override
        public void onComplete(Bundle resultBundle)
        {
            if (resultBundle != null)
            {
                // A null bundle or a missing "params" value ends the flow silently.
                String result = resultBundle.getString("params");
                // 经过芝麻SDK 请求成功后得到结果,在将它传给后台,给后台验证,最后验证返回结果
                if (result != null)
                {
                    showLoadingDialog();
                    // Mirrors the openId call with the arguments swapped: empty openId, SDK result
                    // second, reply arriving as arg1 3.
                    HttpRequestUtils.loadMayiJingfuParamsData("", result, context, mUiHandler, tag, 3);
                }
            }
        }

        /**
         * An SDK error or cancel leaves the screen as is; the loading dialog was already hidden
         * when the arg1 1 reply was handled.
         */
        @Override
        public void onError(Bundle resultBundle)
        {

        }

        @Override
        public void onCancel()
        {

        }

    }
}
