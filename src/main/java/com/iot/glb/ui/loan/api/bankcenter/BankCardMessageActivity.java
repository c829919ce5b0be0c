/*
 * Shows one bank card's holder, ID number, bank, card type, grouped card number, optional address
 * and mobile, and lets the user unbind it. setUpDatas picks the entry path from the intent bundle:
 * a BankCenterBean under "bank" is shown at once, enables the unbind text and is refreshed from
 * the server by id, while a "producttag" alone loads the card by product tag. Both requests show a
 * loading dialog that each callback hides. Unbinding runs from the title text to a confirm dialog
 * to the delete request; success returns RESULT_OK and closes the screen so the caller can react.
 */
package com.iot.glb.ui.loan.api.bankcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.widght.ConciseTipsDialog;

import java.util.HashMap;

public class BankCardMessageActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView bankTypeText;
    private TextView bankNameText;
    private TextView userNameText;
    private TextView idCardText;
    private LinearLayout nameLayout;
    private TextView bankNoText;
    private LinearLayout addressLayout;
    private TextView addressText;
    private TextView mobileText;
    private ConciseTipsDialog tipsDialog;

    /**
     * Card on screen; the server's detail replaces it on success, and its id is what the unbind
     * request sends.
     */
    private BankCenterBean bankCard;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_message;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("银行卡信息");

        Intent intent = getIntent();
        Bundle bundle = getIntentBundle(intent);

        bankCard = (BankCenterBean) bundle.getSerializable("bank");
        if (bankCard != null) {// 银行卡列表进来
            rightText.setText("解绑");
            rightText.setVisibility(View.VISIBLE);

            // Filling the views from the passed card first keeps the screen populated while the
            // detail request is running.
            showBankCard(bankCard);
            loadBankCardDetail(null, String.valueOf(bankCard.getId()));
        } else if (bundle.containsKey("producttag")) {
            // The unbind text is only made visible on the other path.
            String product = (String) bundle.get("producttag");
            loadBankCardDetail(product, null);
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();

        bankTypeText = (TextView) findViewById(R.id.bank_type);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        userNameText = (TextView) findViewById(R.id.user_name);
        idCardText = (TextView) findViewById(R.id.idcard_no);
        nameLayout = (LinearLayout) findViewById(R.id.name_linear);
        bankNoText = (TextView) findViewById(R.id.bank_no);
        addressLayout = (LinearLayout) findViewById(R.id.loan_addresslinear);
        addressText = (TextView) findViewById(R.id.loan_address);
        mobileText = (TextView) findViewById(R.id.mobile_name);
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(this);
    }

    /**
     * A null card leaves the views untouched; the address row is hidden whenever the address is
     * null or empty.
     */
    private void showBankCard(BankCenterBean data) {
        if (data != null) {
            userNameText.setText(data.getName());
            idCardText.setText(data.getIdno());

            bankNameText.setText(data.getBankname());
            bankTypeText.setText(getCardTypeLabel(data.getCardtype()));
            bankNoText.setText(formatCardNo(data.getCardno()));

            if (TextUtils.isEmpty(data.getAddress())) {
                addressLayout.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                addressText.setText(data.getAddress());
            }

            mobileText.setText(data.getMobile());
        }
    }

    /**
     * 银行卡详情
     */
    private void loadBankCardDetail(String productTag, String cardId) {
        // The callers pass one of productTag or cardId and null for the other. The dialog shown
        // here is hidden in both callbacks, on success inside handleDetailResult.
        showLoadingDialog();
        HttpRequestUtils.loadGetBankCardDetail(productTag, cardId, this, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleDetailResult((BaseResult<BankCenterBean>) response);
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }
        });
    }

    /**
     * 银行卡解绑
     */
    private void deleteBankCard(String productTag, String cardId) {
        // Same pattern as the detail load; the success path ends in handleDeleteResult, which
        // hides the dialog.
        showLoadingDialog();
        HttpRequestUtils.loadDeleteBankCard(productTag, cardId, this, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleDeleteResult((BaseResult<HashMap<String, String>>) response);
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }
        });
    }

    private void handleDeleteResult(BaseResult<HashMap<String, String>> response) {
        hideLoadingDialog();

        if (isSuccess(response)) {
            // RESULT_OK tells the opening screen the card is gone; the card list opens this screen
            // with its refresh request code and reloads on this result.
            setResult(RESULT_OK);
            this.finish();
        } else {
            showToastShort(response.getResponseDesc());
        }
    }

    private void handleDetailResult(BaseResult<BankCenterBean> response) {
        hideLoadingDialog();

        if (isSuccess(response)) {
            // The server copy replaces the passed card, so a later unbind uses the id from the
            // fresh data.
            bankCard = response.getResult();
            showBankCard(bankCard);
        } else {
            showToastShort(response.getResponseDesc());
        }
    }

    private String getCardTypeLabel(String cardType) {
        // Only the exact string "1" maps to the debit label; any other value, null included, shows
        // the credit label.
        return "1".equals(cardType) ? "储蓄卡" : "信用卡";
    }

    //卡号中插入空格分组显示
    private String formatCardNo(String content) {
        // Null or empty input gives an empty string. A space follows every fourth character except
        // the last, so "1234567890123456" becomes "1234 5678 9012 3456" with no trailing space,
        // and a 19-digit number ends in a group of three.
        String result = "";
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(content)) {
            //循环添加空格
            for (int i = 0; i < content.length(); i++) {
                buffer.append(content.charAt(i));
                if (i % 4 == 3 && i < content.length() - 1) {
                    buffer.append(" ");
                }
            }
            result = buffer.toString();
        }
        return result;
    }

    /**
     * 解绑弹框
     */
    private void showUnbindDialog() {
        // The dialog is built once and reused; the isShowing check stops a second tap from showing
        // it twice.
        if (tipsDialog == null) {
            tipsDialog = new ConciseTipsDialog(BankCardMessageActivity.this);
        }
        if (!tipsDialog.isShowing()) {
            tipsDialog.show();
            tipsDialog.setTipsText("解绑后不可恢复");
            tipsDialog.setLeftText("解绑");
            tipsDialog.setRightText("取消");
            // Both buttons are routed to onClick in this activity, where btn_left unbinds and
            // btn_right only closes the dialog.
            tipsDialog.setLeftClickListener(this);
            tipsDialog.setRightClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title's right text and the dialog's two buttons, told apart by
        // view id.
        switch (v.getId()) {
            case R.id.right_text:
                showUnbindDialog();
                break;
            case R.id.btn_left:
                if (tipsDialog != null && tipsDialog.isShowing()) {
                    tipsDialog.dismiss();
                }
                // Unbinding sends only the card id, with no product tag.
                deleteBankCard(null, String.valueOf(bankCard.getId()));
                break;
            case R.id.btn_right:
                if (tipsDialog != null && tipsDialog.isShowing()) {
                    tipsDialog.dismiss();
                }
                break;
        }
    }
}
