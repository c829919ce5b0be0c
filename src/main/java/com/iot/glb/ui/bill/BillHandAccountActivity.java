/*
 * Collects a manually entered loan bill from a form, checks the fields that the chosen repayment
 * type needs, and sends it to the server as a HandBill. setUpDatas reads the intent extras and
 * shows either a fixed organisation taken from a BillProduct or a free-text organisation field. It
 * writes into views that setUpViews looks up, so it relies on those lookups having run first.
 * setListenner wires up the dialogs and one shared date picker, which write their choices back
 * into the form's text views and into the repayTypeCode and repayDayIndex fields. On submit,
 * submitBill gathers every field, validateInput checks them, and HttpRequestUtils.loadHandBill
 * posts the bill with mUiHandler, whose reply is handled in handleUiMessage.
 */
package com.iot.glb.ui.bill;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.bean.HandBill;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.DayWheelAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.KeyboardUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDayWheelDialog;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyTimesPickerView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the item listener for the repayment-type list and as the confirm listener for the day
 * wheel, so both dialogs report back to this screen.
 */
public class BillHandAccountActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, ChooseDayWheelDialog.ConfirmClickListener {


    /**
     * Set only when the extras contain "BILLPRODUCT" and may otherwise stay null, in which case
     * submitBill sends no organisation for a non-"other" bill.
     */
    private BillProduct billProduct;
    private ImageView productImage;
    private TextView orgNameView;
    private EditText loanNameInput;
    private EditText billNameInput;
    private EditText loanMoneyInput;
    private TextView applyTimeView;
    private TextView repayTypeView;
    private TextView repayTimeView;
    private EditText repayMoneyInput;
    private EditText companyNameInput;
    private EditText totalIssueInput;
    private EditText currentIssueInput;
    private MyTimesPickerView datePicker;
    private String[] repayTypes;
    private ChooseDialog repayTypeDialog;
    private ChooseDayWheelDialog dayWheelDialog;
    private TextView repayDayView;
    private Button submitButton;
    private LinearLayout monthLayout;
    private LinearLayout dayLayout;
    /**
     * Zero-based index from the day wheel, sent as the day of the month after adding one; it stays
     * 0 until a day is confirmed.
     */
    private int repayDayIndex;
    public final int valueOne = 1;
    public final int valueTwo = 2;
    /**
     * zeroValue and oneValue are compared with repayTypeCode in validateInput to pick which fields
     * are required.
     */
    public final String zeroValue = "0";
    public final String oneValue = "1";
    private LinearLayout commonOrgLayout;
    private LinearLayout otherOrgLayout;
    private EditText otherOrgNameInput;
    /**
     * Read from the "biii_other_orgn" extra and false by default; it decides which organisation
     * layout is visible, whether the free-text name is required, and which org id is sent.
     */
    private boolean isOtherOrgn = false;
    // "0": monthly repayment, "1": repayment on a given date
    private String repayTypeCode = "0";


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // A message with what 1 and arg1 0 carries a BaseResult; what 2 is reported as a load
        // failure.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        // A null result only hides the loading dialog, with no toast shown.
                        if (result != null) {
                            if (isSuccess(result)) {
                                showToastShort("手动记账成功");
                                // On success the screen returns RESULT_OK, closes, and posts
                                // "bill_update" on the EventBus so subscribers can refresh their
                                // bill lists.
                                setResult(Activity.RESULT_OK);
                                context.finish();
                                EventBus.getDefault().post("bill_update");
                            } else {
                                showToastShort(result.getResponseDesc());
                            }
                        }
                        // The return skips the outer break; other arg1 values under what 1 get
                        // only the base class handling.
                        return;
                }

                break;
            case 2:
                hideLoadingDialog();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void setUpDatas() {
        mTitle.setText("手动记账");
        // The one picker serves both date fields; setListenner attaches its listener without a
        // null check, so it depends on this line having run first.
        datePicker = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // The order of this array sets the list positions that onItemClick turns into
        // repayTypeCode.
        repayTypes = getResources().getStringArray(R.array.repay_type);
        Bundle exras = getIntent().getExtras();
        if (exras != null) {
            if (exras.containsKey("BILLPRODUCT")) {
                billProduct = (BillProduct) exras.getSerializable("BILLPRODUCT");
                // A "BILLPRODUCT" key that is present but holds null is treated as an error and
                // stops the screen from loading.
                if (billProduct == null) {
                    throw new IllegalArgumentException("账单机构不能为空");
                }
                orgNameView.setText(billProduct.getOrgname());
                GlideImageUtil.loadImage(context, billProduct.getImagepath(), productImage);
            }
            isOtherOrgn = exras.getBoolean("biii_other_orgn", false);
            if (isOtherOrgn) {
                commonOrgLayout.setVisibility(View.GONE);
                otherOrgLayout.setVisibility(View.VISIBLE);
            } else {
                commonOrgLayout.setVisibility(View.VISIBLE);
                otherOrgLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void setListenner() {
        repayTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused, but the adapter and item listener are set
                // again on every click.
                if (repayTypeDialog == null) {
                    repayTypeDialog = new ChooseDialog(context);
                }
                repayTypeDialog.show();
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item, repayTypes);
                repayTypeDialog.setAdapter(arrayAdapter);
                repayTypeDialog.setOnItemClickListener(BillHandAccountActivity.this);
            }
        });

        applyTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePicker != null) {
                    // Only the apply-time field hides the soft keyboard before the picker is
                    // shown.
                    KeyboardUtil.hideSoftKeyboard(BillHandAccountActivity.this);
                    datePicker.show();
                    // Records which view should receive the chosen date, since both date fields
                    // share one picker.
                    datePicker.setTargetView(applyTimeView);
                }
            }
        });
        repayTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePicker != null) {
                    datePicker.show();
                    datePicker.setTargetView(repayTimeView);
                }
            }
        });

        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The target is always applyTimeView or repayTimeView as set by the clicks above,
                // so the cast holds.
                TextView tv = (TextView) datePicker.getTargetView();
                tv.setText(TimeUtils.formatDate(date));
            }
        });
        repayDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily and reused; each click sets a fresh DayWheelAdapter and the confirm
                // listener again.
                if (dayWheelDialog == null) {
                    dayWheelDialog = new ChooseDayWheelDialog(context);
                }
                dayWheelDialog.show();
                DayWheelAdapter dayWheelAdapter = new DayWheelAdapter(context, R.layout.wheel_flow_item);
                dayWheelDialog.setWheelAdapter(dayWheelAdapter);
                dayWheelDialog.setConfirmClickListener(BillHandAccountActivity.this);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBill();
            }
        });
    }

    /**
     * Reads every field, including those in the hidden month or day layout; validateInput decides
     * which ones matter.
     */
    private void submitBill() {
        String userName = loanNameInput.getText().toString();
        String commonOrgnName = otherOrgNameInput.getText().toString();
        String billName = billNameInput.getText().toString();
        String loanMoney = loanMoneyInput.getText().toString();
        String applyTime = applyTimeView.getText().toString();
        String repayType = repayTypeView.getText().toString();
        String repayTime = repayTimeView.getText().toString();
        String repayMoney = repayMoneyInput.getText().toString();
        String reapyDay = repayDayView.getText().toString();
        String companyName = companyNameInput.getText().toString();
        String totalIssue = totalIssueInput.getText().toString();
        String currentIssue = currentIssueInput.getText().toString();
        if (validateInput(userName, billName, loanMoney, applyTime, repayType, repayTime, repayMoney, reapyDay, companyName, totalIssue, currentIssue, commonOrgnName)) {
            HandBill handBill = new HandBill();
            // For an "other" organisation the id is the literal "other" and the name comes from
            // the free-text input.
            if (isOtherOrgn) {
                handBill.setOrgid("other");
                handBill.setOrgname(commonOrgnName);
                // The click statistic name is the page title joined to the button name, for
                // example "Bills_" + name, or "" when pageUrl is null.
                loadStatic(ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getName());
            } else {
                // With no BillProduct the org fields stay unset and no statistic is logged, but
                // the request is still sent.
                if (billProduct != null) {
                    handBill.setOrgname(billProduct.getOrgname());
                    handBill.setOrgid(billProduct.getOrgid());
                    loadStatic(ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getName(), "", billProduct.getOrgid());
                }
            }

            handBill.setUsername(userName);
            handBill.setBillname(billName);
            handBill.setLoanmoney(loanMoney);
            handBill.setLoantime(applyTime);
            handBill.setPaytime(repayTime);
            // Sends the code chosen in onItemClick, not the text shown in repayTypeView.
            handBill.setBilltype(repayTypeCode);
            handBill.setPayamount(repayMoney);
            // companyNameInput holds the value that validateInput reports as the monthly repayment
            // amount.
            handBill.setRepaymentmoney(companyName);
            // Integer addition runs before the string concatenation, so an index of 14 becomes
            // "15".
            handBill.setRepaymentmonthday(repayDayIndex + 1 + "");
            handBill.setAllnum(totalIssue);
            handBill.setNum(currentIssue);
            showLoadingDialog();
            setDialogCannotCansel(false);
            // The reply arrives on mUiHandler and is handled in handleUiMessage.
            HttpRequestUtils.loadHandBill(handBill, context, mUiHandler, tag, 0);
        }
    }

    /**
     * Checks the shared fields in a fixed order, shows the first failing message as a toast, then
     * checks the fields for the current repayTypeCode; currentIssue is never required.
     */
    private boolean validateInput(String userName, String billName, String loanMoney, String applyTime, String repayType, String repayTime, String repayMoney, String reapyDay, String companyName, String totalIssue, String currentIssue, String commonOrgnName) {
        if (TextUtils.isEmpty(userName)) {
            showToastShort("用户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(billName)) {
            showToastShort("账单名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(loanMoney)) {
            showToastShort("申请金额不能为空");
            return false;
        }
        if (TextUtils.isEmpty(applyTime)) {
            showToastShort("借款时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(repayType)) {
            showToastShort("还款类型不能为空");
            return false;
        }
        // The free-text organisation name is required only in the "other" organisation mode.
        if (isOtherOrgn && TextUtils.isEmpty(commonOrgnName)) {
            showToastShort("贷款机构不能为空");
            return false;
        }
        // Code "1" (by date) requires a repayment time and amount.
        if (oneValue.equals(repayTypeCode)) {
            if (TextUtils.isEmpty(repayTime)) {
                showToastShort("还款时间不能为空");
                return false;
            }
            if (TextUtils.isEmpty(repayMoney)) {
                showToastShort("还款金额不能为空");
                return false;
            }
            return true;
        } else if (zeroValue.equals(repayTypeCode)) {
            if (TextUtils.isEmpty(reapyDay)) {
                showToastShort("还款日不能为空");
                return false;
            }
            if (TextUtils.isEmpty(companyName)) {
                showToastShort("月还款额不能为空");
                return false;
            }

            if (TextUtils.isEmpty(totalIssue)) {
                showToastShort("总期数不能为空");
                return false;
            }
            return true;
        }
        // Any other code, such as "2" from a third list entry, fails without a message.
        return false;
    }



    @Override
    protected int generateLayout() {
        return R.layout.activity_hand_account;
    }

    @Override
    protected void setUpViews() {
        // The base class setup runs before the form views are looked up.
        super.setUpViews();
        productImage = (ImageView) findViewById(R.id.image);
        orgNameView = (TextView) findViewById(R.id.name);
        loanNameInput = (EditText) findViewById(R.id.loan_name);
        billNameInput = (EditText) findViewById(R.id.bill_name);
        loanMoneyInput = (EditText) findViewById(R.id.loan_money);
        applyTimeView = (TextView) findViewById(R.id.loan_applytime);
        repayTypeView = (TextView) findViewById(R.id.loan_repayType);
        repayTimeView = (TextView) findViewById(R.id.loan_repayTime);
        repayMoneyInput = (EditText) findViewById(R.id.loan_repaymoney);
        repayDayView = (TextView) findViewById(R.id.loan_repayDay);
        companyNameInput = (EditText) findViewById(R.id.loan_companyName);
        totalIssueInput = (EditText) findViewById(R.id.loan_totalIssue);
        currentIssueInput = (EditText) findViewById(R.id.loan_currentIssue);
        dayLayout = (LinearLayout) findViewById(R.id.ll_day);
        monthLayout = (LinearLayout) findViewById(R.id.ll_month);
        submitButton = (Button) findViewById(R.id.search);
        commonOrgLayout = (LinearLayout) findViewById(R.id.ll_commom_orgn);
        otherOrgLayout = (LinearLayout) findViewById(R.id.ll_other_orgn);
        otherOrgNameInput = (EditText) findViewById(R.id.et_loan_name);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (repayTypeDialog != null) {
            repayTypeDialog.dismiss();
        }
        repayTypeCode = position + "";
        // Positions 0 and 1 swap between the monthly and by-date layouts; any other position
        // changes the code but leaves the label and layouts as they were.
        switch (position) {
            case 0:
                repayTypeView.setText("按月");
                monthLayout.setVisibility(View.VISIBLE);
                dayLayout.setVisibility(View.GONE);
                break;
            case 1:
                repayTypeView.setText("按日");
                monthLayout.setVisibility(View.GONE);
                dayLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onConfirm(AbstractWheel wheel) {
        // Takes the index from the dialog rather than from the wheel argument; index 0 is shown as
        // day 1 of each month.
        repayDayIndex = dayWheelDialog.getSelectedIndex();
        repayDayView.setText("每月" + (repayDayIndex + 1) + "日");
    }

    @Override
    public void onConfirm() {

    }
}
