/*
 * Registration screen: on open it requests an image captcha, then lets the user request an SMS
 * code and submit phone, password, SMS code and captcha text to register. Each request goes
 * through HttpRequestUtils with mUiHandler, and replies come back to handleUiMessage, where arg1
 * picks the branch for captcha image, SMS send, registration result or failure. The captcha reply
 * stores imageCodeUuid, which both the SMS request and the registration request send with the
 * typed captcha; it stays null until a captcha reply arrives. A successful registration that
 * carries a token saves the session, sets the push alias, posts EventBus events and closes with
 * RESULT_OK.
 */
package com.iot.glb.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.ImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.GetMessageButton;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseTitleActivity {
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText smsCodeInput;
    private GetMessageButton getMessageButton;
    private Button registerButton;
    private TextView agreementText;
    private CheckBox agreementCheckBox;
    private String loginFrom;
    private ImageView captchaImage;
    private EditText imageCodeInput;
    /**
     * Identifier of the captcha currently shown, taken from the uuid of the latest captcha reply
     * and replaced on each reload.
     */
    private String imageCodeUuid;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        phoneInput = (EditText) findViewById(R.id.login_name);
        passwordInput = (EditText) findViewById(R.id.login_pass);
        smsCodeInput = (EditText) findViewById(R.id.login_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.login_getMessage);
        registerButton = (Button) findViewById(R.id.login);
        agreementText = (TextView) findViewById(R.id.loan_xieyi);
        agreementCheckBox = (CheckBox) findViewById(R.id.mobile_check);
        captchaImage = findViewById(R.id.imv_image_code);
        imageCodeInput = findViewById(R.id.edt_image_code);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("注册");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when no extras were passed or the key is absent.
            loginFrom = bundle.getString("login_from");
        }
        // Requests the first captcha with type "3", the same value every request on this screen
        // sends; the image and its uuid are read in the arg1 5 branch.
        HttpRequestUtils.loadGetImageCode("", "3", context, mUiHandler, tag);
    }

    /**
     * The only msg.what value handleUiMessage acts on; it is passed explicitly to the registration
     * request.
     */
    public final int msgRegister = 1;
    public final int msgFailed = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every incoming message, so each branch below starts with the loading indicator
        // already gone.
        hideLoadingDialog();
        switch (msg.what) {
            case msgRegister: {
                // arg1 tells which reply this is: 0 SMS send, 1 registration, 2 failure, 5
                // captcha; other values are ignored.
                switch (msg.arg1) {
                    case 0: {
                        BaseResult stateResult = (BaseResult) msg.obj;
                        if (isSuccess(stateResult)) {
                            showToastShort("验证码已经发送到" + phoneInput.getText().toString() + ",请注意查收!");
                        } else {
                            // Undoes the start() made on the SMS button when the send request was
                            // issued.
                            getMessageButton.stop();
                        }
                    }
                    break;
                    case 1: {
                        BaseResult stateResult = (BaseResult) msg.obj;
                        if (isSuccess(stateResult)) {
                            showToastShort("注册成功");
                            // A success with no result map, or with no token in it, only shows the
                            // toast; nothing is stored and the screen stays open.
                            if (stateResult.getResult() == null) {
                                break;
                            }
                            if (!((HashMap) stateResult.getResult()).containsKey("token")) {
                                break;
                            }
                            //注册成功
                            String memberToken = "";
                            if (((HashMap) stateResult.getResult()).containsKey("token"))
                                memberToken = (String) ((HashMap) stateResult.getResult()).get("token");
                            // usertoken is optional and saved only when present, while memberToken
                            // is saved on every successful path that reaches here.
                            if (stateResult != null && stateResult.getResult() != null && ((HashMap) stateResult.getResult()).containsKey("usertoken"))
                                UserInfoPref.getInstance().setUsertoken((String) ((HashMap) stateResult.getResult()).get("usertoken"));
                            UserInfoPref.getInstance().setMemberToken(memberToken)
                                    .setUserName(phoneInput.getText().toString());
                            Set<String> set = new LinkedHashSet<>();
                            set.add(phoneInput.getText().toString());
                            set.add(memberToken);
                            // The push alias is the phone number exactly as typed.
                            JPushInterface.setAliasAndTags(getApplicationContext(), phoneInput.getText().toString(), null, mTagsCallback);
                            // Subscribers receive these as plain String events and filter them by
                            // value.
                            EventBus.getDefault().post("jieqianba_money_update");
                            EventBus.getDefault().post("login_success");
                            FileUtil.saveLastAccessTime(context);

                            // Tells a caller that started this screen for a result that
                            // registration also signed the user in.
                            setResult(Activity.RESULT_OK);
                            context.finish();
                        } else {
                            // Server-side failures show the server's own description text.
                            showToastShort(stateResult.getResponseDesc());
                        }
                    }
                    break;

                    case 2: {
                        // A failed request also resets the SMS button, because the failing request
                        // may be the SMS send.
                        getMessageButton.stop();
                        showToastShort("加载失败");
                    }
                    break;
                    case 5: {
                        hideLoadingDialog();
                        BaseResult stateResult = (BaseResult) msg.obj;
                        if (isSuccess(stateResult)) {
                            LogUtil.Log.info("pic", stateResult.toString());
                            // The image arrives as a string that ImageUtil turns into a bitmap;
                            // its uuid is kept so later requests match this image.
                            String imageCode = (String) ((HashMap) stateResult.getResult()).get("image");
                            imageCodeUuid = (String) ((HashMap) stateResult.getResult()).get("uuid");
                            captchaImage.setImageBitmap(ImageUtil.stringToBitmap(imageCode));
                        } else {
                            showToastShort("图片验证码获取失败,请稍后");
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void setListenner() {
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check runs first, so an unchecked box blocks submission whatever
                // the fields hold.
                if (!agreementCheckBox.isChecked()) {
                    showToastShort("请先同意注册协议");
                    return;
                }
                Pattern mobilePattern = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");// 手机号格式

                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();
                String smsCode = smsCodeInput.getText().toString();
                String imageCode = imageCodeInput.getText().toString().trim();

                // Only the first failing check shows a toast and no request is sent; e.g. phone
                // "1380013800" (10 digits) stops at the 11-digit rule. The phone is not trimmed
                // here, so spaces count toward the 11 characters.
                if (TextUtils.isEmpty(phone)) {
                    showToastShort("手机号不能为空");
                } else if (phone.length() != 11) {
                    showToastShort("手机号应为11位");
                } else if (TextUtils.isEmpty(password)) {
                    showToastShort("密码不能为空");
                } else if (password.length() < 6) {
                    showToastShort("密码长度不能少于6位");
                } else if (TextUtils.isEmpty(smsCode)) {
                    showToastShort("验证码不能为空");
                } else if (smsCode.length() != 4) {
                    showToastShort("短信验证码为4位");
                } else if (TextUtils.isEmpty(imageCode)) {
                    showToastShort("图片验证码不能为空");
                } else {
                    showLoadingDialog();
                    // Click statistics label is the page title plus the button name, or an empty
                    // string when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.register_register_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.register_register_bt.getName());
                    // The reply is expected with what equal to msgRegister; the dialog shown above
                    // is hidden when any message arrives.
                    HttpRequestUtils.loadUserLogin(phone, smsCode, password, imageCode, imageCodeUuid, "3", context, mUiHandler, tag, msgRegister);
                }
            }
        });
        getMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the registration path, this phone value is trimmed before the length
                // check.
                String phone = phoneInput.getText().toString().trim();
                String imageCode = imageCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToastShort("手机号不能为空");
                } else if (phone.length() != 11) {
                    showToastShort("手机号应为11位");
                } else if (TextUtils.isEmpty(imageCode)) {
                    showToastShort("图片验证码不能为空");
                } else {
                    // The button is started before the request; the arg1 0 and 2 branches stop it
                    // again when the send fails.
                    getMessageButton.start();
                    loadStatic(ClickBtNameAndvalue.register_get_message_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.register_get_message_bt.getName());
                    HttpRequestUtils.loadValidateCodeWithImageCode(phone, imageCode, imageCodeUuid, "3", context, mUiHandler, tag);
                }
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page address travels as the product's company field to
                // LittleLoanJumpActivity, with the page title as its name.
                ProductNew productNew = new ProductNew();
                productNew.setCompany("https://h5.app.example/openapi/html/xieyi/registered.html");
                productNew.setName("注册协议");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", productNew);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });
        // Tapping the image fetches a new captcha, whose reply replaces imageCodeUuid.
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                HttpRequestUtils.loadGetImageCode("", "3", context, mUiHandler, tag);
            }
        });
    }
}
