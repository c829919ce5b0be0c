/*
 * Collects a withdrawal amount plus an account and account-holder name, checks them against the
 * balance handed in by the red-packet screen, and submits them with
 * HttpRequestUtils.loadRedBagTixianData. setUpDatas reads the balance from the "JIFEN" extra. The
 * amount watcher warns as the user types, and the apply button repeats the checks before sending.
 * The reply arrives in handleUiMessage through mUiHandler; on success it posts "HONGBAO_UPDATE" on
 * EventBus so HongBaoActivity reloads, then closes this screen.
 */
package com.iot.glb.ui.mine.hongbao;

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

/**
 * 提现
 */

public class ExtractCashActivity extends BaseTitleActivity {

    /**
     * Balance as a decimal string from the "JIFEN" extra; when it is absent or empty, both the
     * watcher and the apply button skip the over-balance check.
     */
    private String availableBalance;

    /**
     * These serve as case labels in handleUiMessage, so they must stay final fields initialised
     * with constants.
     */
    public final int submitSuccessWhat = 1;
    public final int submitFailWhat = 2;


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog shown before the request is hidden for every reply, success or
        // failure.
        hideLoadingDialog();
        switch (msg.what) {
            case submitSuccessWhat:
                switch (msg.arg1) {
                    // Only arg1 0 is handled, the value passed as the last argument of
                    // loadRedBagTixianData; when isSuccess is false nothing more happens here and
                    // the screen stays open.
                    case 0:
                        if (isSuccess((BaseResult<Object>) msg.obj)) {
                            showToastLong("提现申请提交成功");
                            // HongBaoActivity.updateHongbao listens for this exact string and
                            // reloads its list and total.
                            EventBus.getDefault().post("HONGBAO_UPDATE");
                            context.finish();
                        }
                        break;
                }
                break;
            case submitFailWhat:
                showToastShort("加载失败");
                break;
        }
    }

    private EditText amountInput;

    private EditText alipayAccountInput;

    private EditText alipayNameInput;

    private Button applyButton;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        amountInput = (EditText) findViewById(R.id.edt_input_extract_amount);
        alipayAccountInput = (EditText) findViewById(R.id.edt_input_alipay_account);
        alipayNameInput = (EditText) findViewById(R.id.edt_input_alipay_name);
        applyButton = (Button) findViewById(R.id.btn_apply);
    }

    @Override
    protected void setUpDatas() {
        title.setBackgroundColor(getResources().getColor(R.color._ff0d93fd));
        mTitle.setText("提现");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("JIFEN")) {
            availableBalance = bundle.getString("JIFEN");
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
                    String text = s.toString();
                    // A lone "0" or "." is cleared at once, so the amount cannot start with either
                    // character; setText fires this watcher again with empty text, which the
                    // isEmpty check below lets through without parsing.
                    if ("0".equals(text) || ".".equals(text)) {
                        amountInput.setText("");
                    } else if (!TextUtils.isEmpty(availableBalance)) {
                        // This only warns: with balance "25" and input "30" the toast shows but
                        // the text stays, and the click handler makes the final check.
                        if (!TextUtils.isEmpty(text) && Double.parseDouble(s.toString()) > Double.parseDouble(availableBalance)) {
                            showToastShort("输入大于余额");
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String amount = amountInput.getText().toString().trim();
                String alipayAccount = alipayAccountInput.getText().toString().trim();
                String alipayName = alipayNameInput.getText().toString().trim();
                // An amount that does not parse, such as "1.2.3", throws here. A message is shown
                // and no request is sent.
                try {
                    // Checks run in this order and stop at the first failure: empty amount, above
                    // balance, below 10, empty account, empty name. For example amount "8" with
                    // balance "25" passes the balance check and stops at the minimum.
                    if (TextUtils.isEmpty(amount)) {
                        showToastShort("提现金额不能为空");
                    } else if (!TextUtils.isEmpty(availableBalance) && Double.parseDouble(amount) > Double.parseDouble(availableBalance)) {
                        showToastShort("输入大于余额");
                    } else if (Double.parseDouble(amount) < 10) {
                        showToastShort("提现金额最低为10元");
                    } else if (TextUtils.isEmpty(alipayAccount)) {
                        showToastShort("支付宝账户不能为空");
                    } else if (TextUtils.isEmpty(alipayName)) {
                        showToastShort("支付宝姓名不能为空");
                    } else {
                        showLoadingDialog();
                        // The label is pageUrl's "title" joined to the button name with "_", or
                        // empty when pageUrl is null, because + binds tighter than the
                        // conditional.
                        loadStatic(ClickBtNameAndvalue.withdrawals_submit_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.withdrawals_submit_bt.getName());
                        HttpRequestUtils.loadRedBagTixianData(amount, alipayAccount, alipayName, context, mUiHandler, tag, 0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToastShort("请输入正确的提现金额");
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_extract_cash;
    }
}
