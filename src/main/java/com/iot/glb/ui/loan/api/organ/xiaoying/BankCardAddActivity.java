/*
 * Collects a bank card's bank, number, type, location and phone number, checks them, and sends
 * either an SMS-code request or a card-binding request for the product passed in by the caller.
 * Launch extras set the screen's mode: bank_type sets the labels and which rows show, and a
 * UserIdentify extra adds an agreement checkbox. The bank is picked in BankListActivity, which
 * returns a BankBean through onActivityResult into selectedBank; the SMS request and the jmhz
 * binding request send its value. Replies from HttpRequestUtils arrive on mUiHandler and are
 * sorted in handleUiMessage by msg.what and msg.arg1.
 */
package com.iot.glb.ui.loan.api.organ.xiaoying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BankBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.UserIdentify;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TextWatchBankCard;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.GetMessageButton;

public class BankCardAddActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Passed as the last argument of both binding requests; handleUiMessage also uses it as the
     * msg.what value that carries SMS and binding replies.
     */
    public final int bindCardRequest = 1;

    public final int smsRequest = 2;

    private TextView bankNameView;

    private TextView bankTypeView;

    private LinearLayout nameLayout;

    private EditText bankNoInput;

    private EditText mobileInput;

    private LinearLayout identifyLayout;

    private LinearLayout addressLayout;

    private TextView addressView;

    private EditText messageCodeInput;

    private GetMessageButton getMessageButton;

    private Button confirmButton;

    private LinearLayout checkBoxLayout;

    private CheckBox mobileCheckBox;

    private TextView protocolView;

    private Product product;

    private UserIdentify userIdentify;

    /**
     * Province and city picker whose choice fills addressView; setListenner dereferences it, so it
     * relies on setUpDatas having built it first.
     */
    private OptionsPickerView<String> addressPicker;

    private ChooseDialog chooseDialog;

    /**
     * Code taken from the bank_type extra ("1", "2" or "jmhz"), kept at "" when the extra is
     * absent; every request sends this code, not the card-type label shown on screen.
     */
    private String bankType = "";

    private String[] bankTypes;

    /**
     * 银行列表传递数据对象
     */
    private BankBean selectedBank;


    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_identify;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();

        bankNameView = (TextView) findViewById(R.id.bank_name);

        bankTypeView = (TextView) findViewById(R.id.bank_type);

        nameLayout = (LinearLayout) findViewById(R.id.name_linear);

        bankNoInput = (EditText) findViewById(R.id.bank_no);

        mobileInput = (EditText) findViewById(R.id.mobile_name);

        identifyLayout = (LinearLayout) findViewById(R.id.identify_linear);

        addressLayout = (LinearLayout) findViewById(R.id.loan_addresslinear);

        addressView = (TextView) findViewById(R.id.loan_address);

        messageCodeInput = (EditText) findViewById(R.id.message_code);

        getMessageButton = (GetMessageButton) findViewById(R.id.get_message);

        confirmButton = (Button) findViewById(R.id.confirm);

        checkBoxLayout = (LinearLayout) findViewById(R.id.checkBox_linear);

        mobileCheckBox = (CheckBox) findViewById(R.id.mobile_check);

        protocolView = (TextView) findViewById(R.id.authorization_xieyi);
    }

    @Override
    protected void setUpDatas() {

        bankTypes = getResources().getStringArray(R.array.bank_type);

        // Extras are read with no null check, so this screen expects to be launched with a Bundle.
        Bundle bundle = getIntent().getExtras();

        // A product key holding null is rejected at once; an absent key leaves product null.
        if (bundle.containsKey("product")) {

            product = bundle.getParcelable("product");

            if (product == null) {
                throw new IllegalArgumentException("产品不能为空");
            }
        }

        if (bundle.containsKey("bank_type")) {

            bankType = bundle.getString("bank_type");

            if (bankType == null) {
                throw new IllegalArgumentException("银行卡类型不能为空");
            }

            // Going by the labels set: "1" is a debit card for repayment and shows the
            // card-location row, "2" is a credit card and hides it, "jmhz" is a debit card for
            // receiving money and hides the SMS-code row instead. Any other value leaves the
            // labels and rows as laid out.
            if ("1".equals(bankType)) {
                bankTypeView.setText("储蓄卡");
                mTitle.setText("还款储蓄卡");
                addressLayout.setVisibility(View.VISIBLE);
            } else if ("2".equals(bankType)) {
                bankTypeView.setText("信用卡");
                mTitle.setText("代还信用卡");
                addressLayout.setVisibility(View.GONE);
            } else if ("jmhz".equals(bankType)) {
                mTitle.setText("收款银行卡");
                bankTypeView.setText("储蓄卡");
                identifyLayout.setVisibility(View.GONE);
            }

        }

        // The protocol JSON becomes a Protocol stored as protocolView's tag for its click handler;
        // a key holding null hides the checkbox row, which also turns off the agreement check on
        // confirm.
        if (bundle.containsKey("UserIdentify")) {
            userIdentify = (UserIdentify) bundle.getSerializable("UserIdentify");

            if (userIdentify != null) {

                checkBoxLayout.setVisibility(View.VISIBLE);

                String jsonString = userIdentify.getProtocol();

                Protocol protocol = GsonUtils.getInstance().getGson().fromJson(jsonString, Protocol.class);

                protocolView.setText(protocol.getText());

                protocolView.setTag(protocol);
            } else {

                checkBoxLayout.setVisibility(View.GONE);

            }
        }

        // The phone field is prefilled with the stored user name, and the 11-character check below
        // applies to that text.
        mobileInput.setText(UserInfoPref.getInstance().getUserName());

        addressPicker = OptionsPickerViewUtil.buildPickerView(context, 2);

    }

    @Override
    protected void setListenner() {

        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                bundle.putParcelable("product", product);

                // The bank list is filtered by the card-type code, except in jmhz mode, where an
                // empty type is sent.
                bundle.putString("bank_type", "jmhz".equals(bankType) ? "" : bankType);

                startActivityNeedResult(BankListActivity.class, bundle, 0);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These locals shadow the bankType field: bankType here is the displayed label,
                // used only for the emptiness check, while the requests use
                // BankCardAddActivity.this.bankType.
                String bankName = bankNameView.getText().toString().trim();

                // Spaces are removed first, so a grouped entry such as "6222 0211 0000 123" counts
                // as 15 digits and passes the minimum below.
                String bankNo = bankNoInput.getText().toString().trim().replaceAll(" ", "");

                String bankType = bankTypeView.getText().toString().trim();

                String mobile = mobileInput.getText().toString().trim();

                String messageCode = messageCodeInput.getText().toString().trim();

                String address = addressView.getText().toString().trim();

                // Checks run in screen order and stop at the first failure with a toast; the
                // location, code and agreement checks apply only while their rows are visible.
                if (TextUtils.isEmpty(bankName)) {
                    showToastShort("请选择银行");
                    return;
                }

                if (TextUtils.isEmpty(bankNo)) {
                    showToastShort("银行卡号不能为空");
                    return;
                }

                if (bankNo.length() < 15) {
                    showToastShort("银行卡号长度至少15位");
                    return;
                }

                if (TextUtils.isEmpty(bankType)) {
                    showToastShort("银行卡类型不能为空");
                    return;
                }

                if (addressLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(address)) {
                    showToastShort("银行卡所在地不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    showToastShort("手机号码不能为空");
                    return;
                }

                // Only the length is checked: "138001380001" has 12 characters and fails, while
                // any 11 characters pass.
                if (mobile.length() != 11) {
                    showToastShort("手机号码长度应为11位");
                    return;
                }

                if (identifyLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(messageCode)) {
                    showToastShort("短信验证码不能为空");
                    return;
                }

                if (checkBoxLayout.getVisibility() == View.VISIBLE && !mobileCheckBox.isChecked()) {
                    showToastShort("请先阅读并同意授权协议");
                    return;
                }

                // Logs the click for statistics; the label is "" without pageUrl, otherwise the
                // page title, "_" and the button name.
                loadStatic(ClickBtNameAndvalue.bind_card_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.bind_card_bt.getName(), ""
                        , product.getProducttag());

                // The branch follows the product tag, not the bank_type extra; the jmhz call sends
                // the full card details and selectedBank's value, while the other call sends only
                // the SMS code.
                if ("jmhz".equals(product.getProducttag())) {
                    showLoadingDialog();
                    HttpRequestUtils.loadJMHZBandCardDetail(BankCardAddActivity.this.bankType, product.getProducttag(), bankNo,
                            selectedBank.getValue(), mobile, address, context, mUiHandler, tag, bindCardRequest);
                } else {
                    showLoadingDialog();
                    HttpRequestUtils.loadYuanGongBandCardDetail(BankCardAddActivity.this.bankType, product.getProducttag(),
                            messageCode, context, mUiHandler, tag, bindCardRequest);
                }
            }
        });

        getMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same checks as the confirm button except the SMS code and the agreement, since
                // this button is what requests the code.
                String bankName = bankNameView.getText().toString().trim();

                String bankNo = bankNoInput.getText().toString().trim().replaceAll(" ", "");

                String bankType = bankTypeView.getText().toString().trim();

                String mobile = mobileInput.getText().toString().trim();

                String address = addressView.getText().toString().trim();

                if (TextUtils.isEmpty(bankName)) {
                    showToastShort("请选择银行");
                    return;
                }

                if (TextUtils.isEmpty(bankNo)) {
                    showToastShort("银行卡号不能为空");
                    return;
                }

                if (bankNo.length() < 15) {
                    showToastShort("银行卡号长度至少15位");
                    return;
                }

                if (TextUtils.isEmpty(bankType)) {
                    showToastShort("银行卡类型不能为空");
                    return;
                }

                if (addressLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(address)) {
                    showToastShort("银行卡所在地不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    showToastShort("手机号码不能为空");
                    return;
                }

                if (mobile.length() != 11) {
                    showToastShort("手机号码长度应为11位");
                    return;
                }

                // The countdown starts before the request is sent; handleUiMessage stops it if the
                // request fails or its reply is not a success.
                getMessageButton.start();

                loadStatic(ClickBtNameAndvalue.get_dynamic_code_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title")
                                + "_" + ClickBtNameAndvalue.get_dynamic_code_bt.getName(), ""
                        , product.getProducttag());

                // The final 0 matches the arg1 0 cases in handleUiMessage that handle the SMS
                // reply.
                HttpRequestUtils.loadBankSendMessageData(BankCardAddActivity.this.bankType, product.getProducttag(), bankNo,
                        selectedBank.getValue(), mobile, address, context,
                        mUiHandler, tag, 0);
            }
        });

        bankNoInput.addTextChangedListener(new TextWatchBankCard(bankNoInput));

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addressPicker.show();

            }
        });

        addressPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                // options1 indexes the province and options2 the city within it; for example
                // options1 0 and options2 1 give getProvinces().get(0) + "-" +
                // getCities().get(0).get(1).
                String address = OptionsPickerViewUtil.getProvinces().get(options1) + "-" + OptionsPickerViewUtil
                        .getCities().get(options1).get(options2);

                addressView.setText(address);

            }
        });

        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is set in setUpDatas only when a UserIdentify is present, the same case
                // in which this row is shown.
                Protocol protocol = (Protocol) v.getTag();

                Bundle bundle = new Bundle();

                bundle.putString("category", protocol.getText());

                bundle.putString("url", protocol.getUrl());

                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every reply, success or failure, closes the loading dialog, including SMS replies for
        // which none was opened.
        hideLoadingDialog();
        switch (msg.what) {
            // A failed request; arg1 0 marks the SMS request, so its countdown stops, while a
            // failed binding request leaves the button as it is.
            case 2:
                showToastShort("加载失败");
                if (msg.arg1 == 0) {
                    getMessageButton.stop();
                }
                break;
            case bindCardRequest:

                // arg1 0 is the SMS reply, whose toast shows the phone field's current text; arg1
                // 1 is the binding reply, which on success returns RESULT_OK to the caller and
                // closes, and on failure also stops the countdown.
                switch (msg.arg1) {
                    case 0:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult)) {
                            showToastShort("验证码已经发送到" + mobileInput.getText().toString() + ",请注意查收!");
                        } else {
                            getMessageButton.stop();
                        }
                        break;
                    case 1:
                        BaseResult result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            showToastShort("绑定银行卡成功");
                            setResult(RESULT_OK);
                            context.finish();
                        } else {
                            getMessageButton.stop();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a bank pick, whatever the request code, and data must carry a
        // BankBean under "bank_list".
        if (resultCode == RESULT_OK) {

            /**
             * 接收信息
             */

            selectedBank = ((BankBean) data.getSerializableExtra("bank_list"));

            bankNameView.setText(selectedBank.getName());

        }
    }
}
