/*
 * Lets the user edit an existing loan bill. setUpDatas fills the form from the BillDetail and
 * BillBean passed in the intent extras. The listeners let the user pick dates, the repayment mode
 * and the monthly repayment day. The submit button validates the fields and sends a HandBill
 * through HttpRequestUtils, and handleUiMessage handles the reply. billType and selectedDayIndex
 * are the state shared between the pickers and the submit handler. setListenner uses timePicker
 * without a null check, so it relies on setUpDatas having created it first.
 */
package com.iot.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.bean.HandBill;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.DayWheelAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.KeyboardUtil;
import com.iot.glb.utils.StringUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDayWheelDialog;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyTimesPickerView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the list-click listener of the repayment-mode dialog and the confirm
 * listener of the day wheel dialog. After loading, onItemClick and onConfirm(AbstractWheel) are
 * therefore the only places where billType and selectedDayIndex change.
 */
public class BillChangeActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, ChooseDayWheelDialog.ConfirmClickListener {

    private TextView loanNameView;//手账名称
    private TextView loanMoneyView;
    private TextView applyTimeView;
    private TextView repayTypeView;
    private TextView repayTimeView;
    private TextView repayDayView;
    private EditText repayMoneyEdit;
    private EditText companyNameEdit;
    private EditText totalIssueEdit;//总期数
    private EditText currentIssueEdit;//当前期数
    private Button searchButton;
    private String[] repayTypes;
    /**
     * Zero-based day of the month, so index 0 is day 1. It is set from the stored day at load and
     * from the wheel on confirm, and the submitted day is this value plus one.
     */
    private int selectedDayIndex;
    private ChooseDialog chooseDialog;
    private ChooseDayWheelDialog dayWheelDialog;
    /**
     * One picker shared by the apply-time and repay-time fields. Its target view decides which
     * field the chosen date is written to.
     */
    private MyTimesPickerView timePicker;
    private LinearLayout monthLayout;//按月布局
    private LinearLayout dayLayout;
    private BillDetail billDetail;
    private BillListModel.BillBean billBean;

    /**
     * Mode codes for showRepayMode, always billType plus one: monthly "0" maps to 1 and daily "1"
     * maps to 2. They are final with constant initialisers, which lets them serve as case labels.
     */
    public final int typeCodeOne = 1;
    public final int typeCodeTwo = 2;
    public final String billTypeMonth = "0";
    public final String billTypeDay = "1";

    private String billType = "0";//按月还是按日   0代表按月  1代表按日

    /**
     * Shows the label and field group for one mode and hides the other. A code other than 1 or 2
     * changes nothing, so both layouts stay as they were.
     */
    private void showRepayMode(int typeCode) {
        switch (typeCode) {
            case typeCodeOne:
                repayTypeView.setText("按月");
                this.monthLayout.setVisibility(View.VISIBLE);
                this.dayLayout.setVisibility(View.GONE);
                break;

            case typeCodeTwo:
                repayTypeView.setText("按日");
                this.monthLayout.setVisibility(View.GONE);
                this.dayLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooseDialog != null) {
            this.chooseDialog.dismiss();
        }
        // The list position is turned into both forms. Position 0 gives mode 1 and billType "0",
        // and position 1 gives mode 2 and billType "1", so the repay_type array must list the
        // monthly entry first.
        this.showRepayMode(position + 1);
        this.billType=position+"";
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_change;
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // A message with what 1 and arg1 0 carries the BaseResult of the submit, and what 2 is
        // shown as a failed load. Both paths hide the loading dialog that submitBill opened. A
        // null result hides the dialog and shows no message.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (result != null) {
                            if (isSuccess(result)) {
                                showToastShort("修改账单成功");
                                // On success the screen closes and the string "bill_update" is
                                // posted to the default EventBus for its subscribers.
                                context.finish();
                                EventBus.getDefault().post("bill_update");
                            } else {
                                showToastShort(result.getResponseDesc());
                            }
                        }
                        break;
                }
                break;
            case 2:
                hideLoadingDialog();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        this.repayTypeView = (TextView) findViewById(R.id.loan_repayType);
        this.dayLayout = (LinearLayout) findViewById(R.id.ll_day);
        this.monthLayout = (LinearLayout) findViewById(R.id.ll_month);

        this.loanNameView = (TextView) findViewById(R.id.tv_loan_name);
        this.loanMoneyView = (TextView) findViewById(R.id.tv_loan_money);
        this.applyTimeView = (TextView) findViewById(R.id.tv_loan_applytime);
        this.repayDayView = (TextView) findViewById(R.id.loan_repayDay);
        this.companyNameEdit = (EditText) findViewById(R.id.loan_companyName);
        this.totalIssueEdit = (EditText) findViewById(R.id.loan_totalIssue);
        this.currentIssueEdit = (EditText) findViewById(R.id.loan_currentIssue);
        this.repayTimeView = (TextView) findViewById(R.id.loan_repayTime);
        this.repayMoneyEdit = (EditText) findViewById(R.id.loan_repaymoney);
        this.searchButton = (Button) findViewById(R.id.search);
    }

    @Override
    protected void setUpDatas() {
        this.mTitle.setText("修改账单");
        this.timePicker = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        this.repayTypes = this.getResources().getStringArray(R.array.repay_type);
        Bundle bundle = this.getIntent().getExtras();
        // Both extras are read once "bill" is present, and billDetail is dereferenced at once, so
        // callers must pass "bill_detail" together with "bill".
        if (bundle != null && bundle.containsKey("bill")) {
            this.billDetail = (BillDetail) bundle.getSerializable("bill_detail");
            this.billBean = (BillListModel.BillBean) bundle.getSerializable("bill");
            this.loanMoneyView.setText(billDetail.getBill().getLoanmoney());
            this.loanNameView.setText(billDetail.getBill().getBillname());
            this.applyTimeView.setText(billDetail.getBill().getLoantime());
            this.billType = billDetail.getBill().getBilltype();
            // A stored type "0" shows the monthly layout and "1" shows the daily one. A
            // non-numeric type is caught and logged, which leaves the layouts as inflated while
            // billType keeps the stored text.
            try {
                this.showRepayMode(Integer.parseInt(this.billType)+1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String repayDay = StringUtil.blankToEmpty(billDetail.getBill().getRepaymentmonthday());
            this.repayDayView.setText("每月" + repayDay + "日");
            // A stored day of "15" gives index 14. A blank day gives index 0 and the label "每月日",
            // which the submit check later reads as an empty day.
            this.selectedDayIndex = repayDay.isEmpty() ? 0 : Integer.parseInt(repayDay) - 1;
            this.companyNameEdit.setText(StringUtil.blankToEmpty(billDetail.getBill().getRepaymentmoney()));
            this.totalIssueEdit.setText(StringUtil.blankToEmpty(billDetail.getBill().getAllnum()));
            this.currentIssueEdit.setText(StringUtil.blankToEmpty(billDetail.getBill().getNum()));
            this.repayTimeView.setText(StringUtil.blankToEmpty(billDetail.getBill().getRepaymentday()));
            this.repayMoneyEdit.setText(StringUtil.blankToEmpty(billDetail.getBill().getRepaymentmoney()));
        }
    }

    @Override
    protected void setListenner() {
        this.applyTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the apply time hides the keyboard and opens the shared picker aimed at
                // this field.
                if (timePicker != null) {
                    KeyboardUtil.hideKeyboard(BillChangeActivity.this);
                    timePicker.show();
                    timePicker.setTargetView(applyTimeView);
                }
            }
        });

        // The single select callback writes the formatted date into whichever view was last set as
        // the target, which is how the apply-time and repay-time fields share one picker.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ((TextView) timePicker.getTargetView()).setText(TimeUtils.formatDate(date));
            }
        });
        repayTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                chooseDialog.show();
                // The dialog is built once and reused, but a fresh adapter over repayTypes and the
                // listener are attached each time it opens.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, repayTypes);
                chooseDialog.setAdapter(adapter);
                chooseDialog.setOnItemClickListener(BillChangeActivity.this);
            }
        });

        this.repayDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayWheelDialog == null) {
                    dayWheelDialog = new ChooseDayWheelDialog(context);
                }
                dayWheelDialog.show();
                // The wheel dialog is created lazily and reused, while a new DayWheelAdapter is
                // set each time it opens.
                DayWheelAdapter adapter = new DayWheelAdapter(context, R.layout.wheel_flow_item);
                dayWheelDialog.setWheelAdapter(adapter);
                dayWheelDialog.setConfirmClickListener(BillChangeActivity.this);
            }
        });

        repayTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePicker != null) {
                    timePicker.show();
                    timePicker.setTargetView(repayTimeView);
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read as they appear on screen. repayDay is the label with "每月"
                // and "日" removed, so "每月15日" becomes "15", and it is used only for the empty
                // check.
                if (billBean != null || billDetail != null) {
                    String billName = loanNameView.getText().toString();
                    String loanMoney = loanMoneyView.getText().toString();
                    String loanTime = applyTimeView.getText().toString();
                    String repayTime = repayTimeView.getText().toString();//还款时间
                    String repayMoney = repayMoneyEdit.getText().toString();//还款金额
                    String repayDay = repayDayView.getText().toString().replace("每月", "").replace("日", "");//每月几号
                    String repayLoan = companyNameEdit.getText().toString();//月还款额
                    String totalTime = totalIssueEdit.getText().toString();//总期数
                    String currentTime = currentIssueEdit.getText().toString();//当前期数
                    final HandBill bill = new HandBill();
                    bill.setBillname(billName);
                    bill.setLoanmoney(loanMoney);
                    bill.setLoantime(loanTime);
                    // The organisation id and bill id come from billBean, so billBean must be set
                    // when this line runs.
                    bill.setOrgid(billBean.getOrgid());
                    bill.setId(billBean.getBillid());
                    bill.setId(billBean.getBillid());
                    bill.setBilltype(billType);
                    bill.setPaytime(repayTime);
                    bill.setPayamount(repayMoney);
                    // The day is taken from the wheel index, not from the displayed text. Index 14
                    // is sent as "15". If the wheel was never confirmed, the index is the stored
                    // day's (0, so "1", when no day is stored).
                    bill.setRepaymentmonthday("" + (selectedDayIndex + 1));
                    bill.setRepaymentmoney(repayLoan);
                    // Period counts are sent only in monthly mode. In daily mode they stay unset
                    // on the HandBill.
                    if ("0".equals(billType)) {//按月
                        bill.setAllnum(totalTime);
                        bill.setNum(currentTime);
                    }
                    // checkLoanInput returns true after showing a toast when a loan field is
                    // missing, so only a complete loan section reaches the mode-specific checks.
                    // Each chain stops at the first empty field and shows one message. The current
                    // period count is not checked.
                    if (!checkLoanInput(billName, loanMoney, loanTime)) {
                        //验证还款信息
                        if ("1".equals(billType)) {//按日
                            if (TextUtils.isEmpty(repayTime)) {
                                showToastShort("还款时间不能为空");
                            } else if (TextUtils.isEmpty(repayMoney)) {
                                showToastShort("还款金额不能为空");
                            } else {
                                submitBill(bill);
                            }
                        } else if ("0".equals(billType)) {//按月
                            if (TextUtils.isEmpty(repayDay)) {
                                showToastShort("还款日不能为空");
                            } else if (TextUtils.isEmpty(repayLoan)) {
                                showToastShort("月还款额不能为空");
                            } else if (TextUtils.isEmpty(totalTime)) {
                                showToastShort("总期数不能为空");
                            } else {
                                submitBill(bill);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Checks the name, then the amount, then the time, and reports only the first empty one. A
     * return of true means the input is invalid.
     */
    private boolean checkLoanInput(String billName, String loanMoney, String loanTime) {
        if (TextUtils.isEmpty(billName)) {
            showToastShort("贷款用途不能为空");
            return true;
        } else if (TextUtils.isEmpty(loanMoney)) {
            showToastShort("贷款金额不能为空");
            return true;
        } else if (TextUtils.isEmpty(loanTime)) {
            showToastShort("贷款时间不能为空");
            return true;
        }
        return false;
    }

    /**
     * Opens the loading dialog that handleUiMessage closes, records a click statistic for the
     * submit button, then sends the bill with mUiHandler and request code 0.
     */
    private void submitBill(HandBill bill) {
        this.showLoadingDialog();
        // The statistic name is the page title and the button name joined by "_", or empty when
        // pageUrl is null. The organisation id comes from billDetail.
        loadStatic(ClickBtNameAndvalue.billl_modify_submit_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.billl_modify_submit_bt.getName(),"",billDetail.getOrgid());
        HttpRequestUtils.loadHandBill(bill, context, mUiHandler, tag, 0);
    }

    /**
     * Wheel index 0 shows "每月1日". The index is kept so that submit sends the chosen day whatever
     * the label says.
     */
    @Override
    public void onConfirm(AbstractWheel wheel) {
        this.selectedDayIndex = dayWheelDialog.getSelectedIndex();
        this.repayDayView.setText("每月" + (selectedDayIndex + 1) + "日");
    }

    /**
     * No-argument variant of the confirm callback, left empty because this screen has nothing to
     * do for it.
     */
    @Override
    public void onConfirm() {
    }
}
