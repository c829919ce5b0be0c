/*
 * Bill-account authorization screen for one institution, where the user enters an account name and
 * password and agrees to the data-parsing terms. setUpDatas reads the institution from the
 * "BILLPRODUCT" extra and uses it for the title, the logo and whether the manual-import entry is
 * shown. The login button records a click statistic, validates the input, shows a loading dialog
 * and calls HttpRequestUtils.loadBillLoginData with mUiHandler. handleUiMessage closes that
 * dialog. Success, either from the login reply or from a successful manual import, sets RESULT_OK
 * and closes the screen.
 */
package com.iot.glb.ui.bill;

import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单授权页
 */
public class BillAuthorizationActivity extends BaseTitleActivity {
    /**
     * 类型
     */
    public static final String EXTRA_TYPE = "extra_type";

    private LinearLayout parentLayout;
    private LinearLayout loginLayout;
    private EditText loginName;
    private EditText loginPass;
    private TextView passEye;
    private CheckBox mobileCheck;
    private TextView mobileXieyi;
    private TextView handBill;
    private CheckBox mobileCheck2;
    private Button loginButton;
    private ImageView ivHead;
    private BillProduct billProduct;

    /**
     * These are final fields with constant initializers, so they can serve as case labels in
     * handleUiMessage.
     */
    public final int msgLogin = 1;
    public final int msgLoadFail = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every message, so the dialog opened by the login click closes whatever the
        // outcome.
        hideLoadingDialog();
        switch (msg.what) {
            case msgLogin:
                switch (msg.arg1) {
                    case 0:
                        // If msg.obj is null, nothing happens apart from closing the dialog.
                        BaseResult back = (BaseResult) msg.obj;
                        if (back != null) {
                            boolean success = isSuccess(back);
                            if (success) {
                                // The plain string "bill_update" is posted on the default EventBus
                                // so that subscribers can refresh their bill data before this
                                // screen finishes.
                                EventBus.getDefault().post("bill_update");
                                showToastShort("授权成功");
                                setResult(Activity.RESULT_OK);
                                context.finish();
                            } else {
                                // A failed reply shows the server's own description rather than a
                                // fixed message.
                                showToastShort(back.getResponseDesc());
                            }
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
        return R.layout.activity_bill_souquan;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        loginLayout = (LinearLayout) findViewById(R.id.login_loginlayout);
        loginName = (EditText) findViewById(R.id.login_name);
        loginPass = (EditText) findViewById(R.id.login_pass);
        passEye = (TextView) findViewById(R.id.pass_eye);
        mobileCheck = (CheckBox) findViewById(R.id.mobile_check);
        mobileXieyi = (TextView) findViewById(R.id.mobile_xieyi);
        handBill = (TextView) findViewById(R.id.hand_bill);
        mobileCheck2 = (CheckBox) findViewById(R.id.mobile_check2);
        loginButton = (Button) findViewById(R.id.login);
        ivHead = (ImageView) findViewById(R.id.iv_head);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("授权");
        // Without extras, or without the "BILLPRODUCT" key, billProduct stays null. In that case
        // the login button does nothing, and the title stays "授权".
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("BILLPRODUCT")) {
                billProduct = (BillProduct)
                        bundle.getSerializable("BILLPRODUCT");
                if (null == billProduct) {
                    // Fails fast when the key is present but holds null, so later code can rely on
                    // the institution fields.
                    throw new IllegalArgumentException("账单机构不能为空");
                }
                mTitle.setText(billProduct.getOrgname() + "授权");
                // The manual-import link is hidden only when importable equals the string "10";
                // any other value, null included, leaves it visible.
                if ("10".equals(billProduct.getImportable())) {
                    handBill.setVisibility(View.GONE);
                }
                GlideImageUtil.displayImage(this, billProduct.getImagepath(), ivHead);
            }
        }
    }

    @Override
    protected void setListenner() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billProduct != null) {
                    // Logs the click before validation, so attempts that fail validation are
                    // counted too. When pageUrl is non-null, the label is the page title, "_", and
                    // the button name.
                    loadStatic(ClickBtNameAndvalue.bill_list_select_submit_bt.getCode(),
                            null == pageUrl ? "" : pageUrl.get("title") + "_" +
                                    ClickBtNameAndvalue.bill_list_select_submit_bt.getName(), "",
                            billProduct.getOrgid());
                    String name = loginName.getText().toString();
                    String pass = loginPass.getText().toString();
                    // Checks run in a fixed order: agreement, then account, then password. Only
                    // the first failing check shows a toast.
                    if (!mobileCheck.isChecked()) {
                        showToastShort("请先同意数据解析协议");
                    } else if (TextUtils.isEmpty(name)) {
                        showToastShort("账号不能为空");
                    } else if (TextUtils.isEmpty(pass)) {
                        showToastShort("密码不能为空");
                    } else {
                        showLoadingDialog();
                        // The trailing 0 is passed to the request along with the handler and tag;
                        // handleUiMessage acts on a login reply only when arg1 is 0.
                        HttpRequestUtils.loadBillLoginData(
                                billProduct.getOrgid(), name, pass, context, mUiHandler,
                                tag, 0);
                    }
                }
            }
        });
        passEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the eye icon decides visibility: selected shows plain
                // text, unselected masks the password.
                passEye.setSelected(!passEye.isSelected());
                if (passEye.isSelected()) {
                    loginPass.setInputType(TYPE_CLASS_TEXT);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text after each switch.
                    loginPass.setSelection(loginPass.length());
                } else {
                    loginPass.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);
                    loginPass.setSelection(loginPass.length());
                }
            }
        });
        mobileXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("category", "示例数据解析协议");
                bundle.putString("url",
                        "https://h5.lender.example/openapi/html/xieyi/shouquanxieyi.html");
                // Opens the agreement page in UrlJumpActivity, passing its title in "category" and
                // its address in "url".
                startActivity(UrlJumpActivity.class, bundle);
            }
        });
        handBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads billProduct.getOrgid() without a null check, so this path relies on
                // setUpDatas having loaded the institution.
                loadStatic(ClickBtNameAndvalue.bill_list_manual_import_bt.getCode(),
                        null == pageUrl ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.bill_list_manual_import_bt.getName(), "",
                        billProduct.getOrgid());
                Bundle bundle = new Bundle();
                bundle.putSerializable("BILLPRODUCT", billProduct);
                // Request code 0 is what onActivityResult checks for when the manual-import screen
                // returns.
                startActivityNeedResult(BillHandAccountActivity.class, bundle, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful manual import counts as a successful authorization, so RESULT_OK is passed
        // up to this screen's caller and the screen closes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        }
    }
}
