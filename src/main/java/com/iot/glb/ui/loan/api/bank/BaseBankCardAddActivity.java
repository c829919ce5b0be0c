/*
 * Form for binding a receiving bank card for the product passed in the intent. The bank comes back
 * from BankListActivity through onActivityResult, and the address comes from a province-city
 * picker. The send-code and confirm buttons share the same field checks, and their replies reach
 * handleUiMessage as arg1 0 for the SMS code and 1 for the bind. Products tagged "kd" bind through
 * a separate request and return the order data to the caller; every other product returns only
 * RESULT_OK.
 */
package com.iot.glb.ui.loan.api.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BankBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.organ.xiaoying.BankListActivity;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TextWatchBankCard;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.GetMessageButton;

import java.util.HashMap;

public class BaseBankCardAddActivity extends BaseTitleActivity {


    private TextView bankNameText;
    private TextView bankTypeText;
    private LinearLayout nameLinear;
    private EditText bankCardNoEdit;
    private EditText mobileEdit;
    private LinearLayout identifyLinear;
    private LinearLayout addressLinear;
    private TextView addressText;
    private EditText messageCodeEdit;
    private GetMessageButton getMessageButton;
    private Button confirmButton;
    /**
     * Taken from the "bank_type" extra and sent with the SMS request and the non-"kd" bind
     * request; it is null if the caller left the key out.
     */
    private String bankTypeCode = "";
    private Product product;
    /**
     * Set only in onActivityResult, and its value is sent as the bank identifier in all three
     * requests.
     */
    private BankBean selectedBank;
    private String[] bankTypes;
    private OptionsPickerView<String> addressPicker;
    public final int whatBindCard = 1;
    private ChooseDialog chooseDialog;
    public final int whatFailed = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every reply so that no request leaves the dialog showing.
        hideLoadingDialog();
        switch (msg.what) {

            // On failure, arg1 0 means the SMS request failed, so the countdown is stopped and the
            // user can ask for a code again.
            case 2:
                showToastShort("加载失败");
                if (msg.arg1 == 0) {
                    getMessageButton.stop();
                }
                break;
            case 1:
                switch (msg.arg1) {

                    case 0:
                        BaseResult<HashMap<String, Object>> result = (BaseResult<HashMap<String, Object>>) msg.obj;
                        boolean isSuccess = isSuccess(result);
                        if (isSuccess) {
                            // Reads the mobile field when the reply arrives, so the toast shows
                            // the field's current content.
                            String userMobile = mobileEdit.getText().toString();
                            showToastShort("验证码已经发送到" + userMobile + ",请注意查收!");
                        } else {
                            getMessageButton.stop();
                        }
                        break;

                    case 1:
                        BaseResult<HashMap<String, Object>> msgResult = (BaseResult<HashMap<String, Object>>) msg.obj;
                        boolean isSuccess2 = isSuccess(msgResult);
                        if (isSuccess2) {
                            String productTag = product.getProducttag();
                            // For "kd" the bind result map is passed back as JSON under
                            // "ORDER_MESSAGE"; a null result still returns RESULT_OK with an empty
                            // bundle.
                            if ("kd".equals(productTag)) {
                                HashMap<String, Object> orderResult = msgResult.getResult();
                                Bundle bundle = new Bundle();
                                if (orderResult != null) {
                                    bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(orderResult));
                                }
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                context.finish();
                            } else {
                                showToastShort("绑定银行卡成功");
                                setResult(RESULT_OK);
                                context.finish();
                            }

                        } else {
                            // A failed bind also resets the code button so a fresh code can be
                            // requested.
                            getMessageButton.stop();
                        }
                        break;
                }

                break;

        }
    }


    @Override
    protected void setListenner() {
        bankNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("bank_type", "");
                // Request code 0, with an empty "bank_type" and the current product passed to the
                // bank list.
                startActivityNeedResult(BankListActivity.class, bundle, 0);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bankName = bankNameText.getText().toString().trim();
                // Spaces are removed before the length check, so "1234 5678 9012 345" counts as 15
                // digits and passes.
                String bankNo = bankCardNoEdit.getText().toString().trim().replaceAll(" ", "");
                String bankType = bankTypeText.getText().toString().trim();
                String mobileNo = mobileEdit.getText().toString().trim();
                String vilidationNo = messageCodeEdit.getText().toString().trim();
                String address = addressText.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    showToastShort("请选择银行");
                } else if (TextUtils.isEmpty(bankNo)) {
                    showToastShort("银行卡号不能为空");
                } else if (bankNo.length() < 15) {
                    showToastShort("银行卡号长度至少15位");
                } else if (TextUtils.isEmpty(bankType)) {
                    showToastShort("银行卡类型不能为空");
                } else if (addressLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(address)) {
                    showToastShort("银行卡所在地不能为空");
                } else if (TextUtils.isEmpty(mobileNo)) {
                    showToastShort("手机号码不能为空");
                } else if (mobileNo.length() != 11) {
                    showToastShort("手机号码长度应为11位");
                } else if (identifyLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(vilidationNo)) {
                    showToastShort("短信验证码不能为空");
                } else {
                    // The "kd" bind sends the product id but omits the address and bank type code,
                    // which the other bind request includes.
                    if ("kd".equals(product.getProducttag())) {
                        showLoadingDialog();
                        HttpRequestUtils.loadKuaiDaiBandCardParamsData(product.getId(), product.getProducttag(), selectedBank.getValue(), bankNo, mobileNo, context, mUiHandler, tag, 1);
                    } else {
                        showLoadingDialog();
                        HttpRequestUtils.loadJMHZBandCardDetail(bankTypeCode, product.getProducttag(), bankNo, selectedBank.getValue(), mobileNo, address, context, mUiHandler, tag, 1);
                    }
                }
            }
        });

        // Repeats the confirm checks except the SMS code.
        getMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bankName = bankNameText.getText().toString().trim();
                String bankNo = bankCardNoEdit.getText().toString().trim().replaceAll(" ", "");
                String bankType = bankTypeText.getText().toString().trim();
                String mobileNo = mobileEdit.getText().toString().trim();
                String address = addressText.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    showToastShort("请选择银行");
                } else if (TextUtils.isEmpty(bankNo)) {
                    showToastShort("银行卡号不能为空");
                } else if (bankNo.length() < 15) {
                    showToastShort("银行卡号长度至少15位");
                } else if (TextUtils.isEmpty(bankType)) {
                    showToastShort("银行卡类型不能为空");
                } else if (addressLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(address)) {
                    showToastShort("银行卡所在地不能为空");
                } else if (TextUtils.isEmpty(mobileNo)) {
                    showToastShort("手机号码不能为空");
                } else if (mobileNo.length() != 11) {
                    showToastShort("手机号码长度应为11位");
                } else {
                    // The countdown starts before the request is sent; the failure paths in
                    // handleUiMessage stop it.
                    getMessageButton.start();
                    HttpRequestUtils.loadBankSendMessageData(bankTypeCode, product.getProducttag(), bankNo, selectedBank.getValue(), mobileNo, address, context, mUiHandler, tag, 0);
                }
            }
        });
        bankCardNoEdit.addTextChangedListener(new TextWatchBankCard(bankCardNoEdit));
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPicker.d();
            }
        });
        addressPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3) {
                // options1 picks the province and options2 picks a city in that province's list,
                // and options3 is ignored. For example, 0 and 1 give the first province's name,
                // "-", then its second city.
                String tx = OptionsPickerViewUtil.getProvinces().get(options1) + "-" + OptionsPickerViewUtil.getCities().get(options1).get(options2);
                addressText.setText(tx);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_base_bank_identify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is read as a bank choice, because requestCode is not checked; the
        // bank comes from the "bank_list" extra.
        if (resultCode == RESULT_OK) {

            selectedBank = (BankBean) data.getSerializableExtra("bank_list");
            bankNameText.setText(selectedBank.getName());
        }
    }

    @Override
    protected void setUpDatas() {
        bankTypes = getResources().getStringArray(R.array.bank_type);
        Bundle extras = getIntent().getExtras();
        // Throws only when the "product" key is present but holds null.
        if (extras.containsKey("product")) {
            product = extras.getParcelable("product");
            if (product == null) {
                throw new IllegalArgumentException("产品不能为空");
            }
        }

        bankTypeCode = extras.getString("bank_type");
        mTitle.setText("收款银行卡");
        // The card type is always set to 储蓄卡, so the card-type check passes unless the text is
        // cleared.
        bankTypeText.setText("储蓄卡");
        // The mobile field is prefilled with the stored user name from UserInfoPref.
        mobileEdit.setText(UserInfoPref.getInstance().getUserName());
        // Built here, before setListenner attaches its selection listener.
        addressPicker = OptionsPickerViewUtil.buildPickerView(context, 2);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        bankNameText = (TextView) findViewById(R.id.bank_name);
        bankTypeText = (TextView) findViewById(R.id.bank_type);
        nameLinear = (LinearLayout) findViewById(R.id.name_linear);
        bankCardNoEdit = (EditText) findViewById(R.id.bank_no);
        mobileEdit = (EditText) findViewById(R.id.mobile_name);
        identifyLinear = (LinearLayout) findViewById(R.id.identify_linear);
        addressLinear = (LinearLayout) findViewById(R.id.loan_addresslinear);
        addressText = (TextView) findViewById(R.id.loan_address);
        messageCodeEdit = (EditText) findViewById(R.id.message_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.get_message);
        confirmButton = (Button) findViewById(R.id.confirm);
    }
}
