/*
 * Second reset step. It reads a new password, checks only that it is non-empty and at least six
 * characters long, and sends it with loadPassForgetData tagged requestReset. handleUiMessage
 * closes the screen with RESULT_OK on success and shows a load failure when msg.what is 2.
 */
package com.iot.glb.ui.login;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;

import java.util.regex.Pattern;

/**
 * 找回密码界面
 */
public class ForgetPassTwoActivity extends BaseTitleActivity {
    private EditText passwordEdit;

    @Override
    protected int generateLayout() {
        return R.layout.activity_forget_two;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // In this layout the password field is the view with id login_name.
        passwordEdit = (EditText) findViewById(R.id.login_name);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("忘记密码");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Pattern pattern = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");
                String password = passwordEdit.getText().toString();

                // For example, "abc12" has five characters and is rejected, while "abc123" passes
                // and is sent unchanged.
                if (TextUtils.isEmpty(password)) {
                    showToastShort("密码不能为空");
                } else if (password.length() < 6) {
                    showToastShort("密码长度不能少于6位");
                } else {
                    showLoadingDialog();
                    HttpRequestUtils.loadPassForgetData(password, context, mUiHandler, tag, requestReset);
                }
            }
        });
    }

    public final int requestReset = 1;
    public final int requestAux = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Hidden before the switch, so every reply clears the dialog.
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case requestReset:
                        // A failed reset shows nothing here, and the screen stays open for another
                        // try.
                        if (isSuccess((BaseResult) msg.obj)) {
                            showToastShort("设置密码成功");
                            setResult(Activity.RESULT_OK);
                            context.finish();
                        }
                        break;
                }
                break;
            // A what of 2 shows a generic failure, whichever request it came from.
            case 2:
                showToastShort("加载失败");
                break;
        }
    }

}
