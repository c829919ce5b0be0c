/*
 * Lets the user bind a bank card for the product passed in the launching intent. setUpViews binds
 * the widgets, setUpDatas reads the product, prefills the mobile field and requests the user's
 * basic info, and setListenner wires up the bank chooser, the address picker and the confirm
 * button. Choosing a bank starts BankCenterBankListActivity, whose result fills the bank name and
 * card type. Confirming validates the form and sends the bind request. Replies arrive on
 * mUiHandler in handleUiMessage; after a successful bind it returns the entered card to the caller
 * and finishes.
 */
package com.iot.glb.ui.loan.api.bankcenter;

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
import com.iot.glb.bean.BankCenterBankList;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.KeyboardUtil;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TextWatchBankCard;
import com.iot.glb.widght.ChooseDialog;

/**
 * 银行卡添加
 */

@SuppressWarnings({"deprecation", "unused", "unchecked", "static-access"})
public class BankCenterAddActivity extends BaseTitleActivity {
    private TextView bankNameView;
    private EditText bankCardEdit;
    private EditText mobileEdit;
    private TextView cardTypeView;
    private Button confirmButton;
    private TextView userNameView;
    private TextView idcardView;
    private LinearLayout nameLayout;
    private TextView addressView;
    private LinearLayout addressLayout;
    private Product product;
    // Set only from the bank list result. Its card type, id and name are what the bind request
    // sends, not the text shown in the views.
    private BankCenterBankList selectedBank;
    private String[] bankTypeOptions;

    private ChooseDialog chooseDialog;

    private OptionsPickerView<String> addressPicker;

    // Tag passed with the bind request and matched against msg.arg1 in handleUiMessage. The
    // basic-info request uses the literal 4 instead.
    public final int actionBind = 1;
    public final int actionFetch = 2;

    private String bankTypeExtra = "";

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case actionBind: {
                        BaseResult poBaseResult = (BaseResult) msg.obj;
                        if (isSuccess(poBaseResult)) {
                            showToastShort("绑定银行卡成功");
                            // The returned bean is rebuilt from the current field values, with
                            // spaces stripped from the card number as in validation, and goes back
                            // to the caller under the key "bank".
                            Intent intent = new Intent();
                            BankCenterBean bankCenterBean = new BankCenterBean();
                            String bankName = bankNameView.getText().toString().trim();
                            String cardno = bankCardEdit.getText().toString().trim().replaceAll(" ", "");
                            String cardtype = cardTypeView.getText().toString().trim();
                            String mobile = mobileEdit.getText().toString().trim();
                            String becity = addressView.getText().toString().trim();
                            bankCenterBean.setBankname(bankName);
                            bankCenterBean.setCardno(cardno);
                            bankCenterBean.setCardtype(cardtype);
                            bankCenterBean.setMobile(mobile);
                            bankCenterBean.setAddress(becity);
                            intent.putExtra("bank", bankCenterBean);
                            setResult(RESULT_OK, intent);
                            context.finish();
                        }
                    }
                    break;
                    case 4: {
                        BaseResult poBaseResult = (BaseResult) msg.obj;
                        if (isSuccess(poBaseResult)) {
                            // Only the jbxx basic-info block is used. The name and ID number fill
                            // their views, and the same block is stored in UserInfoPref as Gson
                            // JSON.
                            PersonMessageHuixian result = (PersonMessageHuixian) poBaseResult.getResult();
                            if (result != null && result.getJbxx() != null) {
                                BasicMessage basicMessage = result.getJbxx();
                                userNameView.setText(basicMessage.getName());
                                idcardView.setText(basicMessage.getIdcard());

                                //更新个人信息里面章的基本信息
                                UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(result.getJbxx()));
                            }
                        }
                    }
                    break;
                }
                break;
            case 2:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setListenner() {
        // Passes request code 0 and an empty bank_type. The chosen bank comes back in
        // onActivityResult.
        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("bank_type", "");
                startActivityNeedResult(BankCenterBankListActivity.class, bundle, 0);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failing rule, in the order shown, so only one
                // toast appears. Spaces are removed before the card length check, so "6222 0212
                // 3456 7890" counts as 16 digits and passes the 15-digit minimum. The address is
                // required only for the "yqb" product tag, and the mobile number must be exactly
                // 11 characters.
                String bankName = bankNameView.getText().toString().trim();
                String cardno = bankCardEdit.getText().toString().trim().replaceAll(" ", "");
                String cardtype = cardTypeView.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                String becity = addressView.getText().toString().trim();

                if (TextUtils.isEmpty(bankName)) {
                    showToastShort("请选择银行");
                } else if (TextUtils.isEmpty(cardno)) {
                    showToastShort("银行卡号不能为空");

                } else if (cardno.length() < 15) {
                    showToastShort("银行卡号长度至少15位");
                } else if (TextUtils.isEmpty(cardtype)) {
                    showToastShort("银行卡类型不能为空");
                } else if (TextUtils.isEmpty(becity) && "yqb".equals(product.getProducttag())) {
                    showToastShort("银行卡所在地不能为空");

                } else if (TextUtils.isEmpty(mobile)) {
                    showToastShort("手机号码不能为空");

                } else if (mobile.length() != 11) {
                    showToastShort("手机号码长度应为11位");
                } else {
                    showLoadingDialog();
                    // Logs a click-statistics event whose label is the page title plus "_" plus
                    // the button name, or an empty label when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.bank_center_add_confirm_btn.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_add_confirm_btn.getName(),
                            "", product.getProducttag());
                    setDialogCannotCansel(false);
                    // The bank id, name and card type come from selectedBank. It is set in the
                    // same step that fills bankNameView, so passing the non-empty bank-name check
                    // means a bank was picked from the list.
                    HttpRequestUtils.loadBankCenterAddCardDetail(selectedBank.getCardtype(), product.getProducttag(),
                            cardno, mobile, becity, selectedBank.getBankid(), selectedBank.getBankname(), context, mUiHandler, tag, actionBind);
                }
            }
        });
        bankCardEdit.addTextChangedListener(new TextWatchBankCard(bankCardEdit));
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not stay open over the address picker.
                KeyboardUtil.hideKeyboard(BankCenterAddActivity.this);
                addressPicker.d();
            }
        });
        addressPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String provice = OptionsPickerViewUtil.getProvinces().get(options1);
                // The city list is indexed by province first, so options2 is a position within the
                // cities of province options1. The third index is ignored, and the text becomes
                // "province-city".
                String city = OptionsPickerViewUtil.getCities().get(options1).get(options2);
                String address = provice + "-" + city;
                addressView.setText(address);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bankcenter_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is handled, and requestCode is not checked because only one
        // request is started. Card type code "1" is shown as a debit card (储蓄卡); any other value
        // is shown as a credit card (信用卡).
        if (resultCode == RESULT_OK) {
            selectedBank = (BankCenterBankList) data.getSerializableExtra("bank_list");
            bankNameView.setText(selectedBank.getBankname());
            if ("1".equals(selectedBank.getCardtype())) {
                cardTypeView.setText("储蓄卡");
            } else {
                cardTypeView.setText("信用卡");
            }
        }
    }

    @Override
    protected void setUpDatas() {
        setWhiteTheme();
        bankTypeOptions = getResources().getStringArray(R.array.bank_type);
        Bundle extras = getIntent().getExtras();
        // A "product" extra that holds null aborts with IllegalArgumentException. Later code reads
        // the product's tag without a further check: the address-row rule, validation and
        // statistics.
        if (extras.containsKey("product")) {
            product = extras.getParcelable("product");
            if (product == null) {
                throw new IllegalArgumentException("产品不能为空");
            }
        }
        bankTypeExtra = extras.getString("bank_type");
        mTitle.setText("银行卡添加");
        // Prefills the mobile field with the user name stored in UserInfoPref.
        mobileEdit.setText(UserInfoPref.getInstance().getUserName());
        addressPicker = OptionsPickerViewUtil.buildPickerView(context, 2);

        // The address row is hidden for every tag except "yqb", which matches the validation that
        // requires an address only for that tag.
        if (!"yqb".equals(product.getProducttag())) {
            addressLayout.setVisibility(View.GONE);
        }

        //加载基本信息数据
        showLoadingDialog();
        // Request tag 4 routes the reply to the basic-info branch of handleUiMessage.
        HttpRequestUtils.loadPersonMessageHuixianData("jbxx", context, mUiHandler, tag, 4);
    }

    @Override
    protected void setUpViews() {
        // Binds the views that setUpDatas, the listeners and handleUiMessage read.
        super.setUpViews();
        cardTypeView = (TextView) findViewById(R.id.bank_type);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        userNameView = (TextView) findViewById(R.id.user_name);
        idcardView = (TextView) findViewById(R.id.idcard_no);
        nameLayout = (LinearLayout) findViewById(R.id.name_linear);
        bankCardEdit = (EditText) findViewById(R.id.bank_no);
        addressLayout = (LinearLayout) findViewById(R.id.loan_addresslinear);
        addressView = (TextView) findViewById(R.id.loan_address);
        mobileEdit = (EditText) findViewById(R.id.mobile_name);
        confirmButton = (Button) findViewById(R.id.confirm);
    }
}
