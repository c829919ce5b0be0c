/*
 * Collects a bank card number, phone number and bank name to bind a card, and lets the user bind
 * only once an emergency contact exists. The bank list and contact screens are opened for a
 * result, and onActivityResult stores the chosen bank in selectedBank or sets contactAdded. The
 * confirm button checks the input, shows a confirmation dialog and then sends the bind request.
 * onMessage handles the reply on the handler: success saves the auth status and navigates away,
 * while a "0001" code reads a "status" field to choose a notice or a resubmit dialog. The resubmit
 * path reuses cardNumber, phoneNumber and bankName as the last confirm set them.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BankCenterBankList;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterBankListActivity;
import com.iot.glb.ui.loan.api.contact.ContactAddActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.TextWatchBankCard;
import com.iot.glb.widght.BankConfirmDialog;
import com.iot.glb.widght.BankIdentifyErrorDialog;
import com.iot.glb.widght.PhoneNoticeDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BankFragment extends BaseStaticFragment {

    private TextView bankNameText;
    private LinearLayout nameLinear;
    private LinearLayout bankNameLinear;
    private EditText bankNameInput;
    private ImageView bankNameSelect;
    private EditText bankCardInput;
    private EditText mobileInput;
    private TextView contactStatusText;
    private Button confirmButton;

    /**
     * Set to true when the stored auth status shows the contact step is done, or when the contact
     * screen returns RESULT_OK. The confirm button does nothing but show a toast while this is
     * false.
     */
    private boolean contactAdded;

    // 保存选中的银行信息
    private BankCenterBankList selectedBank;

    // 保存用户输入数据
    private String cardNumber, phoneNumber, bankName;

    /**
     * Each dialog is created on first use and then reused, so a listener set on it replaces the
     * one set before.
     */
    private BankConfirmDialog confirmDialog;
    private PhoneNoticeDialog phoneNoticeDialog;
    private BankIdentifyErrorDialog identifyErrorDialog;

    /**
     * onMessage reads what equal to codeOne as the bind reply, with arg1 0 carrying a BaseResult
     * in obj. codeTwo only shows a load-failure toast.
     */
    public final int codeOne = 1;
    public final int codeTwo = 2;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Loading is dismissed before the switch, so any message, handled or not, clears the
        // spinner that the confirm listener shows.
        dismissLoading();

        switch (msg.what) {
            case codeOne:
                switch (msg.arg1) {
                    case 0:
                        BaseResult result = (BaseResult) msg.obj;
                        // handleResult from the base class decides success. The response code is
                        // inspected only when it returns false.
                        if (handleResult(result)) {
                            showShortToast("绑定银行卡成功");
                            onBindSuccess();
                        } else {
                        if ("0001".equals(result.getResponseCode())) {
                            // The payload is read as a HashMap. "continue" asks the user to change
                            // the card, and "break" offers to resend. Any other status or code
                            // ends here with no further UI.
                            if (result.getResult() != null && ((HashMap) result.getResult()).containsKey("status")) {
                                String status = (String) ((HashMap) result.getResult()).get("status");
                                if ("continue".equals(status)) {
                                    if (phoneNoticeDialog == null) {
                                        phoneNoticeDialog = new PhoneNoticeDialog(activity);
                                    }

                                    phoneNoticeDialog.show();
                                    phoneNoticeDialog.setNotice("银行卡验证失败,请使用本人储蓄卡\n验证,并确认手机号是否正确");
                                    phoneNoticeDialog.setConfirmText("修改卡片");
                                } else if ("break".equals(status)) {
                                    if (identifyErrorDialog == null) {
                                        identifyErrorDialog = new BankIdentifyErrorDialog(activity);
                                    }

                                    identifyErrorDialog.show();
                                    // The listener is replaced each time the dialog shows. It
                                    // resends the values captured at the last confirm. When the
                                    // manual bank-name row is visible it sends an empty card type;
                                    // otherwise it sends the selected bank's card type.
                                    identifyErrorDialog.setConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequestUtils.loadBankCenterAddCardDetail(bankNameLinear.getVisibility() == View.VISIBLE ? "" : selectedBank.getCardtype(),
                                                    "dr",  cardNumber, phoneNumber, "", selectedBank.getBankid(), bankName,
                                                    activity, handler, tag, 0);
                                        }
                                    });
                                }
                            }
                        }
                        }
                        break;
                }
                break;

            case codeTwo:
                showShortToast("加载失败");
                break;
        }
    }

    /**
     * Marks step5 done and authorization granted in the saved auth status, posts the money-update
     * event and requests a score calculation. It then routes by the application's jump type: "0"
     * opens SpeedLoanActivity, "1" opens product detail only if a jump product tag exists, and any
     * other value posts "jump_to_creditloan". The hosting activity is finished in every branch.
     */
    private void onBindSuccess() {
        AuthStatus authstatus = FileUtil.getAuthStatus();
        authstatus.setStep5("1");
        authstatus.setAuthorization(true);
        EventBus.getDefault().post("jieqianba_money_update");
        FileUtil.saveAuthStatus(authstatus);

        HttpRequestUtils.loadCaculateJifenData("dr_skyk", activity, handler, tag, 100);

        if ("0".equals(CreditApplication.getInstance().getJumpType())) {
            openActivity(SpeedLoanActivity.class);
        } else if ("1".equals(CreditApplication.getInstance().getJumpType())) {
            if (!TextUtils.isEmpty(CreditApplication.getInstance().getJumpProductTag())) {
                Product product = new Product();
                loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName(),
                        "2131623944",  product.getProducttag());
                Bundle bundle = new Bundle();
                // The detail screen gets the application's jump product tag both inside the
                // parcelable Product and as "product_id".
                product.setProducttag(CreditApplication.getInstance().getJumpProductTag());
                bundle.putParcelable("product", product);
                bundle.putString("product_id", product.getProducttag());
                openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
            }
        } else {
            EventBus.getDefault().post("jump_to_creditloan");
        }
        activity.finish();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The phone field is prefilled with the stored user name, and the user can still edit it.
        mobileInput.setText(UserInfoPref.getInstance().getUserName());

        AuthStatus authstatus = FileUtil.getAuthStatus();
        if (authstatus != null) {
            // Only step52 equal to "0" counts as not filled, and any other value marks the contact
            // as done. When no auth status is stored, nothing changes and contactAdded stays
            // false.
            if ("0".equals(authstatus.getStep52())) {
                contactStatusText.setText("未填写");
                contactStatusText.setSelected(false);
            } else {
                contactAdded = true;
                contactStatusText.setText("已完成");
                contactStatusText.setSelected(true);
            }
        }

        loadStaticView(pageUrl == null ? "" : pageUrl.get("url"),
                pageUrl == null ? "" : pageUrl.get("title"));
    }

    @Override
    protected void initEvents() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact check runs before any field is read, so the other validation
                // messages appear only after a contact exists.
                if (!contactAdded) {
                    showShortToast("请先添加紧急联系人");
                    return;
                }

                // Kept in final one-element arrays so the dialog's confirm listener below can read
                // the values captured at this click.
                final String[] cardBank = {bankNameText.getText().toString().trim()};
                final String[] cardBankText = {bankNameInput.getText().toString().trim()};

                // Spaces are removed before the length check, so "6222 0000 0000 0000" becomes 16
                // characters and passes.
                cardNumber = bankCardInput.getText().toString().trim().replaceAll(" ", "");
                phoneNumber = mobileInput.getText().toString().trim();
                // A picked bank is required only while the picker label is visible. For card type
                // "3" the label is hidden, and the next check requires a typed name instead.
                if (TextUtils.isEmpty(cardBank[0]) && bankNameText.getVisibility() == View.VISIBLE) {
                    showShortToast("请选择银行");
                    return;
                }

                if (bankNameLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cardBankText[0])) {
                    showShortToast("请输入银行名称");
                    return;
                }

                if (TextUtils.isEmpty(cardNumber)) {
                    showShortToast("银行卡号不能为空");
                    return;
                }

                // The minimum is 15 characters with no upper bound: 14 is rejected and 16 or 19
                // pass.
                if (cardNumber.length() < 15) {
                    showShortToast("银行卡号长度至少15位");
                    return;
                }

                if (TextUtils.isEmpty(phoneNumber)) {
                    showShortToast("手机号码不能为空");
                    return;
                }

                // Exactly 11 characters are required. The characters themselves are not checked.
                if (phoneNumber.length() != 11) {
                    showShortToast("手机号码长度应为11位");
                    return;
                }

                if (confirmDialog == null) {
                    confirmDialog = new BankConfirmDialog(activity);
                }
                confirmDialog.show();

                confirmDialog.setBankNo(cardNumber);
                confirmDialog.setPhoneNo(phoneNumber);

                // The listener is set again on every confirm click, so it always captures this
                // click's cardBank and cardBankText.
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        showLoading();
                        // The request cannot be cancelled from the spinner; onMessage dismisses it
                        // when the reply arrives.
                        setLoadingCancelable(false);

                        loadStatic(ClickBtNameAndvalue.bindcard_confirm_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bindcard_confirm_bt.getName());

                        // The name comes from the picker label while it is visible, and from the
                        // manual input otherwise.
                        bankName = bankNameText.getVisibility() == View.VISIBLE ? cardBank[0] : cardBankText[0];
                        // The card type and bank id come from selectedBank, which only the
                        // bank-list result (request code 0) sets.
                        HttpRequestUtils.loadBankCenterAddCardDetail(selectedBank.getCardtype(), "dr", cardNumber, phoneNumber, "", selectedBank.getBankid(),
                                bankName, activity, handler, tag, 0);
                    }
                });
            }
        });

        contactStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.contact_import_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.contact_import_entrance_bt.getName());

                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag("dr");
                bundle.putParcelable("product", product);
                bundle.putBoolean("authorization", true);
                // Request code 1 is matched by the contact branch of onActivityResult.
                openActivityForResult(ContactAddActivity.class, bundle, 1);
            }
        });

        bankCardInput.addTextChangedListener(new TextWatchBankCard(bankCardInput));

        bankNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.bankcark_select_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bankcark_select_entrance_bt.getName());

                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag("dr");
                bundle.putParcelable("product", product);
                bundle.putString("AUTHRNTICATION_BANK", "AUTHRNTICATION_BANK");
                // Request code 0 is matched by the bank branch of onActivityResult, which reads
                // the "bank_list" extra.
                openActivityForResult(BankCenterBankListActivity.class, bundle, 0);
            }
        });

        // The arrow icon does the same as tapping the bank label, including logging the same click
        // statistic.
        bankNameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.bankcark_select_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bankcark_select_entrance_bt.getName());
                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag("dr");
                bundle.putParcelable("product", product);
                bundle.putString("AUTHRNTICATION_BANK", "AUTHRNTICATION_BANK");
                openActivityForResult(BankCenterBankListActivity.class, bundle, 0);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // The layout is inflated without a parent, and the views used by the listeners are looked
        // up once here.
        rootView = inflater.inflate(R.layout.fragment_bank, null);

        bankNameText = (TextView)rootView.findViewById(R.id.tv_bank_name);
        nameLinear = (LinearLayout)rootView.findViewById(R.id.name_linear);
        bankNameLinear = (LinearLayout)rootView.findViewById(R.id.bank_name_linear);
        bankNameInput = (EditText)rootView.findViewById(R.id.bank_name_input);
        bankCardInput = (EditText)rootView.findViewById(R.id.bank_no);
        bankNameSelect = (ImageView)rootView.findViewById(R.id.bank_name_select);
        mobileInput = (EditText)rootView.findViewById(R.id.mobile_name);
        contactStatusText = (TextView)rootView.findViewById(R.id.contact_status);
        confirmButton = (Button)rootView.findViewById(R.id.btn_confirm);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results change state, so a cancelled pick leaves the previous bank and
        // contact flag as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                selectedBank = (BankCenterBankList) data.getSerializableExtra("bank_list");
                // 该卡类型需手动输入银行名称
                if ("3".equals(selectedBank.getCardtype())) {
                    // Switches to manual entry by hiding the label, showing the input row,
                    // clearing any earlier text and focusing it.
                    bankNameText.setVisibility(View.GONE);
                    bankNameLinear.setVisibility(View.VISIBLE);
                    bankNameInput.setText("");
                    bankNameInput.requestFocus();
                } else {
                    // Fills both the label and the manual input with the bank name and moves the
                    // cursor to the end, so whichever row is visible shows it.
                    bankNameText.setText(selectedBank.getBankname());
                    bankNameInput.setText(selectedBank.getBankname());
                    bankNameInput.setSelection(bankNameInput.getText().toString().length());
                }
            } else if (requestCode == 1) {
                // A returned contact screen marks the contact step done for this session; nothing
                // is saved here.
                contactStatusText.setText("已完成");
                contactStatusText.setSelected(true);
                contactAdded = true;
            }
        }
    }
}
