/*
 * Password-reset screen. It loads an image captcha on start and on tap, and sends an SMS code
 * after checking the phone number and captcha. It then submits the phone, SMS code, new password,
 * captcha and captcha uuid in one reset request. All replies come back through handleUiMessage,
 * where msg.arg1 picks the branch. A successful reset that returns a token logs the user in,
 * registers the number as the push alias, notifies other screens and closes with RESULT_OK.
 * imageUuid is the state shared between the captcha reply and the two later requests.
 */
package com.iot.glb.ui.login;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.bqs.risk.df.android.BqsDF;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BQSEvent;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.ImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.GetMessageButton;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回密码界面
 */
public class ForgetPassActivity extends BaseTitleActivity {
    private LinearLayout parentLayout, loginLayout;
    private EditText nameEdit, codeEdit, passwordEdit, imageCodeEdit;
    private GetMessageButton getMessageButton;
    private Button loginButton;
    private ImageView imageCodeView;

    /**
     * Stays null until the first successful captcha reply and is replaced on each refresh; both
     * the SMS and reset requests send its current value.
     */
    private String imageUuid;  //图形验证码返回uuid

    @Override
    protected int generateLayout() {
        return R.layout.activity_forget_one;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        loginLayout = (LinearLayout) findViewById(R.id.login_loginlayout);
        nameEdit = (EditText) findViewById(R.id.login_name);
        codeEdit = (EditText) findViewById(R.id.login_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.login_getMessage);
        passwordEdit = (EditText) findViewById(R.id.login_pass);
        loginButton = (Button) findViewById(R.id.login);

        imageCodeView = (ImageView) findViewById(R.id.imv_image_code);
        imageCodeEdit = (EditText) findViewById(R.id.edt_image_code);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("忘记密码");
        // The same "2" is passed to the captcha and SMS-code requests in this screen.
        HttpRequestUtils.loadGetImageCode("", "2", context, mUiHandler, tag);
    }

    @Override
    protected void setListenner() {
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unlike in the SMS button handler, these fields are not trimmed, so spaces in the
                // phone number count toward the 11-character check.
                String account = nameEdit.getText().toString();
                String code = codeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String grapheCode = imageCodeEdit.getText().toString().trim();
                // Checks run in order, and only the first failing one is shown: a 10-digit number
                // with an empty code reports only the length. The captcha field is not checked
                // here and is sent as typed.
                if (TextUtils.isEmpty(account)) {
                    showToastShort("手机号不能为空");
                } else if (account.length() != 11) {
                    showToastShort("手机号应为11位");
                } else if (TextUtils.isEmpty(code)) {
                    showToastShort("验证码不能为空");
                } else if (code.length() != 4) {
                    showToastShort("短信验证码为4位");
                } else if (TextUtils.isEmpty(password)) {
                    showToastShort("密码不能为空");
                } else if (password.length() < 6) {
                    showToastShort("密码长度不能少于6位");
                } else {
                    showLoadingDialog();
                    // The click label is the page title, an underscore and the button name, or
                    // empty when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.forget_pass_confirm_btn.getCode(),
                            pageUrl == null ? "" :  pageUrl.get("title") + "_" + ClickBtNameAndvalue.forget_pass_confirm_btn.getName());
                    HttpRequestUtils.loadResetPassword(account, code, password, grapheCode, imageUuid, context, mUiHandler, tag, requestPassword);
                }
            }
        });
        getMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String account = nameEdit.getText().toString().trim();
                String grapheCode = imageCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToastShort("手机号不能为空");
                } else if (account.length() != 11) {
                    showToastShort("手机号应为11位");
                } else if (TextUtils.isEmpty(grapheCode)) {
                    showToastShort("图片验证码不能为空");
                }else {

                    //点击获取验证码
                    BQSEvent bqsEvent = new BQSEvent();
                    bqsEvent.setMobile(account);
                    // The risk event carries only the phone number and gets a null handler, so no
                    // reply from it reaches handleUiMessage.
                    HttpRequestUtils.loadBQSEvent(BqsDF.l(), "retrieveLoginPwd", bqsEvent, context, tag, null);
                    // The countdown starts before the SMS request is sent, and handleUiMessage
                    // stops it if the send fails.
                    getMessageButton.start();
                    loadStatic(ClickBtNameAndvalue.forget_get_message_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.forget_get_message_bt.getName());
                    HttpRequestUtils.loadValidateCodeWithImageCode(account, grapheCode, imageUuid, "2", context, mUiHandler, tag);
                }
            }
        });

        imageCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The reply to this request replaces imageUuid, so later SMS and reset requests
                // carry the new image's uuid.
                HttpRequestUtils.loadGetImageCode("", "2", context, mUiHandler, tag);
            }
        });
    }

    /**
     * requestPassword is passed to loadResetPassword and matched against msg.arg1 below;
     * requestCode has the same value as the literal case 2.
     */
    public final int requestPassword = 1;
    public final int requestCode = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every message, so any reply clears the dialog before its branch is chosen.
        hideLoadingDialog();
        // Only msg.what 1 is handled; any other value falls to default and does nothing.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    // Captcha reply: the result is a HashMap whose "image" string is decoded into
                    // a bitmap and whose "uuid" is kept for the SMS and reset requests.
                    case 5:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if(isSuccess(result)){
                            LogUtil.Log.error("pic", result.toString());
                            String imageStr = (String) ((HashMap)result.getResult()).get("image");
                            imageUuid = (String) ((HashMap)result.getResult()).get("uuid");
                            imageCodeView.setImageBitmap(ImageUtil.stringToBitmap(imageStr));
                        }else {
                            showToastShort("图片验证码获取失败,请稍后");
                        }
                        break;
                    case requestPassword:
                        BaseResult res = (BaseResult) msg.obj;
                        if (isSuccess(res)) {
                            // A success with no result ends here silently, and the screen stays
                            // open.
                            if (res.getResult() == null){
                                break;
                            }
                            // A successful reply without a "token" key shows nothing and leaves
                            // the screen open.
                            if (((HashMap) res.getResult()).containsKey("token")) {
                                String token = null;
                                if (((HashMap) res.getResult()).containsKey("token")) {
                                    token = (String) ((HashMap) res.getResult()).get("token");
                                }
                                // usertoken is stored only when the result has that key; the
                                // member token and the typed phone number are stored in any case.
                                if (res != null && res.getResult() != null && ((HashMap) res.getResult()).containsKey("usertoken")) {
                                    UserInfoPref.getInstance().setUsertoken((String) ((HashMap) res.getResult()).get("usertoken"));
                                }
                                UserInfoPref.getInstance().setMemberToken(token)
                                        .setUserName(nameEdit.getText().toString());
                                Set<String> tags = new LinkedHashSet<>();
                                tags.add(nameEdit.getText().toString());
                                tags.add(token);
                                // Registers the typed phone number as the push alias, with no
                                // tags.
                                JPushInterface.setAliasAndTags(getApplicationContext(), nameEdit.getText().toString(), null, mTagsCallback);

                                // Posted as a plain String, so only subscribers for String events
                                // receive it.
                                EventBus.getDefault().post("jieqianba_money_update");
                                FileUtil.saveLastAccessTime(context);
                                // The caller gets RESULT_OK only through this token path.
                                setResult(Activity.RESULT_OK);
                                context.finish();
                            }
                        } else {
                            // The server's response description is shown as the error.
                            showToastShort(res.getResponseDesc());
                        }
                        break;
                    case 0:
                        //success
                        BaseResult codeResult = (BaseResult) msg.obj;
                        // On failure the countdown is stopped without a message, so the user can
                        // request again.
                        if(isSuccess(codeResult)){
                            showToastShort("验证码已经发送到" + nameEdit.getText().toString() + ",请注意查收!");
                        }else {
                            getMessageButton.stop();
                        }
                        break;
                    case 2:
                        // Branch 2 stops the countdown and shows a generic load failure, whichever
                        // request caused it.
                        getMessageButton.stop();
                        showToastShort("加载失败");
                        break;
                }
                break;
            default:
                break;

        }
    }

}
