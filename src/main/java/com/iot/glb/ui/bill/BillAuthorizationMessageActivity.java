/*
 * SMS-code variant of the bill authorization screen: the user enters an account name and a
 * text-message code. setUpDatas reads the institution from the "BILLPRODUCT" extra, and the login
 * button sends the account and code through the same HttpRequestUtils.loadBillLoginData call used
 * for passwords. handleUiMessage always closes the loading dialog and shows a toast on success or
 * on load failure. This screen does not set a result, post an event or finish itself.
 */
package com.iot.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.widght.GetMessageButton;

/**
 * 账单授权页
 */
public class BillAuthorizationMessageActivity extends BaseTitleActivity {
    private LinearLayout parentLayout;
    private LinearLayout loginLayout;
    private EditText loginName;
    private TextView realnameName;
    private EditText messageCode;
    private GetMessageButton getMessageButton;
    private LinearLayout identifyLayout;
    private EditText imageInput;
    private ImageView imageCode;
    private Button loginButton;

    private BillProduct billProduct;

    /**
     * These are constant-valued finals, so they are valid switch case labels below.
     */
    public final int msgLogin = 1;
    public final int msgLoadFail = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Closes the dialog shown on submit for every incoming message.
        hideLoadingDialog();
        switch (msg.what) {
            case msgLogin:
                switch (msg.arg1) {
                    case 0:
                        BaseResult back = (BaseResult) msg.obj;
                        // Unlike the password screen, a failed reply shows no message, and msg.obj
                        // is handed to isSuccess without a null check.
                        if (isSuccess(back)) {
                            showToastShort("授权成功");
                        }
                        break;
                }
                break;
            case msgLoadFail:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_souquan_message;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        loginLayout = (LinearLayout) findViewById(R.id.login_loginlayout);
        loginName = (EditText) findViewById(R.id.login_name);
        realnameName = (TextView) findViewById(R.id.realname_name);
        messageCode = (EditText) findViewById(R.id.message_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.login_getMessage);
        identifyLayout = (LinearLayout) findViewById(R.id.identify_linear);
        imageInput = (EditText) findViewById(R.id.image_input);
        imageCode = (ImageView) findViewById(R.id.image_code);
        loginButton = (Button) findViewById(R.id.login);
    }
    @Override
    protected void setUpDatas() {
        mTitle.setText("授权");
        // When the extra is absent, billProduct stays null, and the login click would then fail at
        // billProduct.getOrgid().
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("BILLPRODUCT")) {
                billProduct = (BillProduct)
                        bundle.getSerializable("BILLPRODUCT");
                if (null == billProduct) {
                    // Rejects a "BILLPRODUCT" key that holds null.
                    throw new IllegalArgumentException("账单机构不能为空");
                }
            }
        }
    }

    @Override
    protected void setListenner() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = loginName.getText().toString();
                String code = messageCode.getText().toString();
                // Checks the account before the SMS code; only the first empty field is reported.
                if (TextUtils.isEmpty(name)) {
                    showToastShort("账号不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    showToastShort("短信验证码不能为空");
                } else {
                    showLoadingDialog();
                    // The SMS code goes in the argument slot that the password screen uses for the
                    // password. The image-code input is not included in the request.
                    HttpRequestUtils.loadBillLoginData(
                            billProduct.getOrgid(), name, code, context, mUiHandler, tag, 0);
                }
            }
        });
    }


}
