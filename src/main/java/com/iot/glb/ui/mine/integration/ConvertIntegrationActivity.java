/*
 * Screen where the user types a points amount and submits it for exchange into a red packet. The
 * balance arrives as a string under the "JIFEN" extra. It is checked as a warning while typing and
 * again, more strictly, on submit. The click sends the trimmed amount through HttpRequestUtils to
 * mUiHandler, and the reply reaches handleUiMessage as msgLoaded with arg1 0. A successful reply
 * posts two refresh events and closes the screen.
 */
package com.iot.glb.ui.mine.integration;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.ClickBtNameAndvalue;

import org.greenrobot.eventbus.EventBus;

public class ConvertIntegrationActivity extends BaseTitleActivity {

    /**
     * Values of msg.what that handleUiMessage tells apart.
     */
    public final int msgLoaded = 1;
    public final int msgLoadFailed = 2;
    private EditText amountInput;
    /**
     * Raw balance string from the "JIFEN" extra; it stays null when the extra is absent, and then
     * both balance checks are skipped.
     */
    private String balance;
    private Button submitButton;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog is hidden before the switch, so a failure message also dismisses it.
        hideLoadingDialog();
        switch (msg.what) {
            case msgLoaded:
                switch (msg.arg1) {
                    // arg1 0 matches the last argument passed to loadJifenDuihuanData on submit.
                    case 0:
                        BaseResult result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            showToastLong("兑换成功");
                            // The two string events let any subscriber for points or red packets
                            // reload before this screen finishes.
                            EventBus.getDefault().post("JIFEN_UPDATE");
                            EventBus.getDefault().post("HONGBAO_UPDATE");
                            context.finish();
                        }
                        break;
                }
                break;
            case msgLoadFailed:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        amountInput = (EditText) findViewById(R.id.edt_input_integration);
        submitButton = (Button) findViewById(R.id.btn_apply);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("积分换红包");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("JIFEN")) {
                balance = extras.getString("JIFEN");
            }
        }
    }

    @Override
    protected void setListenner() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    String tx = s.toString();
                    // A lone "0" is cleared. setText then fires afterTextChanged again with empty
                    // text, which passes through both checks without doing anything.
                    if ("0".equals(tx)) {
                        amountInput.setText("");
                    } else {
                        if (!TextUtils.isEmpty(balance) && !TextUtils.isEmpty(tx)) {
                            // This only warns and leaves the input as typed; text such as "."
                            // throws NumberFormatException, which is caught below.
                            if (Double.parseDouble(tx) > Double.parseDouble(balance)) {
                                showToastShort("输入大于余额");
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String val = amountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(val)) {
                        showToastShort("兑换金额不能为空");
                        return;
                    }
                    // Integer.valueOf rejects decimals such as "150.5" and values beyond int range
                    // by throwing; the catch at the end swallows this, so the click does nothing.
                    // For example, "250" leaves 50 and is refused, while "300" passes.
                    if (Integer.valueOf(val) % 100 != 0) {
                        showToastShort("兑换积分需为100的整数倍");
                        return;
                    }
                    if (!TextUtils.isEmpty(balance)) {
                        // An int is compared with a double balance, so "300" against a balance of
                        // "250.5" is refused.
                        if (Integer.parseInt(val) > Double.parseDouble(balance)) {
                            showToastShort("输入大于余额");
                            return;
                        }
                    }
                    showLoadingDialog();
                    // The click is recorded with the page title plus "_" plus the button name, or
                    // with an empty label when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.jifen_exchange_submit_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.jifen_exchange_submit_bt.getName());
                    HttpRequestUtils.loadJifenDuihuanData(val, context, mUiHandler, tag, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_convert_integration;
    }
}
