/*
 * Drives a loan order form. On start it fetches sign info for the product passed in the intent,
 * fills in default amount, period and usage, and shows the actual amount, the monthly repayment
 * and the contract amount. Tapping the amount or period row builds an option list and shows it in
 * a ChooseDialog, and onItemClick applies the pick according to selectedAmountType. Picking an
 * amount clears the period and refetches the period list, while picking a period refetches the
 * three amounts. The apply button checks the amount, the period and the agreement box before
 * submitting, and the response leads to a success screen, to a schedule screen on code "0006", or
 * to a toast.
 */
package com.iot.glb.ui.loan.api.organ.gongfudai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.adapter.IntestListAdapter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.mine.loan.ScheduleJumpActivity;
import com.iot.glb.utils.RegularUtil;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.ConciseTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the click listener for the form rows and for the tips dialog's left button, and
 * the item listener for the choice dialog, so onClick and onItemClick tell the sources apart by
 * identity, id or selectedAmountType.
 */
public class GongfudaiOrderApplyActivity extends BaseTitleActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView applyAmountView;
    private TextView repayDeadlineView;
    private TextView loanPurposeView;
    private TextView actualAmountView;
    private TextView repayPerMonthView;
    private TextView contractAmountView;
    private TextView contractAmountDescView;
    private TextView loanContractView;
    private TextView loanContractProxyView;

    /**
     * Read from the intent in setUpDatas, and its producttag is sent with every request, so the
     * "product" extra must be present.
     */
    private Product product;
    private LinearLayout contractAgreeLayout;
    private LinearLayout contractAmountLayout;
    private CheckBox contractCheckBox;
    private Button applyButton;

    private IntestListAdapter intestAdapter;
    private ChooseDialog chooseDialog;
    /**
     * Tells onItemClick which list the open dialog shows: 0 for amounts, 1 for periods, 2 for
     * usage.
     */
    private int selectedAmountType;
    /**
     * Holds the raw values behind the open dialog, which are amounts or periods despite the name;
     * onItemClick reads the picked raw value by position.
     */
    private List<String> amountOptions;
    /**
     * Holds the display labels for the same list, position for position with amountOptions
     * (amounts with 元, periods possibly with 个月); the dialog's adapter shows these.
     */
    private List<String> periodOptions;
    private ConciseTipsDialog tipsDialog;

    /**
     * Lower bound of the amount list, as text from the sign response; creditLine below is the
     * upper bound and the default amount.
     */
    private String minCreditLine;
    private String creditLine;
    /**
     * Shown on screen and submitted as is; set from the sign response, reset to "0" when a new
     * amount is picked, and replaced by each trial response.
     */
    private String contractAmount;
    private String realAmount;
    private String repayAmount;
    /**
     * Raw '$'-separated period string, replaced whenever loadPeriodList succeeds.
     */
    private String periodList;
    private String loanProtocolUrl;
    private String entrustProtocolUrl;
    /**
     * Comes from the sign response and is sent back with the submit request.
     */
    private String orderId;
    private String loanUse;
    /**
     * The value "1" makes buildPeriodOptions add the month suffix to the labels.
     */
    private String periodUnit;
    /**
     * Current choices sent with the order; the apply button requires the amount and the period to
     * be non-empty.
     */
    private String selectedAmount;
    private String selectedPeriod;
    private String selectedUsage;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        applyAmountView = (TextView) findViewById(R.id.tv_apply_amount);
        repayDeadlineView = (TextView) findViewById(R.id.tv_repay_deadline);
        loanPurposeView = (TextView) findViewById(R.id.tv_loan_purpose);
        actualAmountView = (TextView) findViewById(R.id.tv_actual_amount);
        repayPerMonthView = (TextView) findViewById(R.id.tv_repay_amount_permonth);
        contractAmountView = (TextView) findViewById(R.id.tv_contract_amount);
        contractAmountDescView = (TextView) findViewById(R.id.tv_contract_amount_desc);
        contractAgreeLayout = (LinearLayout) findViewById(R.id.llyt_contract_agree);
        contractAmountLayout = (LinearLayout) findViewById(R.id.llyt_contract_amount);
        loanContractView = (TextView) findViewById(R.id.tv_loan_contract);
        loanContractProxyView = (TextView) findViewById(R.id.tv_loan_contract_proxy);
        applyButton = (Button) findViewById(R.id.apply);
        contractCheckBox = (CheckBox) findViewById(R.id.cb_contract_check);
    }

    @Override
    protected void setUpDatas() {
        title.setBackgroundColor(getResources().getColor(R.color._ff0d93fd));
        mTitle.setText("确认金额及期限");
        // Must be read before loadSignInfo, which sends the product's tag.
        product = getIntentBundle(getIntent()).getParcelable("product");
        loadSignInfo();
    }

    @Override
    protected void setListenner() {
        applyAmountView.setOnClickListener(this);
        repayDeadlineView.setOnClickListener(this);
        contractAgreeLayout.setOnClickListener(this);
        contractAmountLayout.setOnClickListener(this);
        loanContractView.setOnClickListener(this);
        loanContractProxyView.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_kongfu_apply;
    }

    @Override
    public void onClick(View v) {
        if (v == applyAmountView) {
            // amountOptions gets the raw amounts, and periodOptions gets the 元 labels that the
            // dialog shows; the type is only read when an item is clicked, so setting it after
            // show is enough.
            amountOptions = buildAmountList();
            if (amountOptions != null && amountOptions.size() > 0) {
                buildAmountOptions(amountOptions);
                showChooseDialog();
                selectedAmountType = 0;
            } else {
                showToastShort("暂无额度数据");
            }
        } else if (v == repayDeadlineView) {
            // Uses the last '$' string received, either from sign info or from loadPeriodList
            // after an amount change.
            amountOptions = getPeriodList();
            if (amountOptions != null && amountOptions.size() > 0) {
                buildPeriodOptions(amountOptions);
                showChooseDialog();
                selectedAmountType = 1;
            } else {
                showToastShort("暂无额度数据");
            }
        } else if (v == contractAgreeLayout) {
            // A tap anywhere on the agreement row flips the checkbox.
            if (contractCheckBox.isChecked()) {
                contractCheckBox.setChecked(false);
            } else {
                contractCheckBox.setChecked(true);
            }
        } else if (v == contractAmountLayout) {
            // The tips dialog is created once and reused, and the isShowing guard stops it from
            // being shown twice. Its left click listener is this activity, and the btn_left branch
            // below dismisses it.
            if (tipsDialog == null) {
                tipsDialog = new ConciseTipsDialog(this);
            }
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
                tipsDialog.setLeftText("我知道了");
                tipsDialog.setTipsText("合同金额包括前期服务费和实际放款到手金额。");
                tipsDialog.setRightVisibility(View.GONE);
                tipsDialog.setLeftClickListener(this);
            }
        } else if (v == loanContractView) {
            // The protocol URL travels in ProductNew's company field under the "product" key, with
            // the page title in "category"; nothing opens until sign info has supplied the URL.
            if (!TextUtils.isEmpty(loanProtocolUrl)) {
                Bundle bundle = new Bundle();
                ProductNew productNew = new ProductNew();
                productNew.setCompany(loanProtocolUrl);
                bundle.putParcelable("product", productNew);
                bundle.putString("category", "借贷协议");
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else if (v == loanContractProxyView) {
            if (!TextUtils.isEmpty(entrustProtocolUrl)) {
                Bundle bundle = new Bundle();
                ProductNew productNew = new ProductNew();
                productNew.setCompany(entrustProtocolUrl);
                bundle.putParcelable("product", productNew);
                bundle.putString("category", "委托代扣协议");
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else if (v == applyButton) {
            // The checks run in order, so only the first missing item is reported, and the
            // agreement box is checked last.
            if (TextUtils.isEmpty(selectedAmount)) {
                showToastShort("申请贷款金额不能为空");
            } else if (TextUtils.isEmpty(selectedPeriod)) {
                showToastShort("申请贷款分期期数不能为空");
            } else if (!contractCheckBox.isChecked()) {
                showToastShort("请同意相关协议");
            } else {
                submitOrder();
            }
        } else if (v.getId() == R.id.btn_left) {
            if (tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i picks the raw value from amountOptions, while the label at the same position
        // lives in periodOptions.
        chooseDialog.dismiss();
        switch (selectedAmountType) {
            case 0:
                // A new amount makes the old period and its amounts invalid, so they are reset to
                // "0" and the period row shows 请选择 until the user picks from the list that
                // loadPeriodList refetches for this amount. Until that request returns, the period
                // dialog still offers the previous list.
                selectedAmount = amountOptions.get(i);
                selectedPeriod = "";
                realAmount = "0";
                repayAmount = "0";
                contractAmount = "0";
                loadPeriodList();
                setTextIfNotEmpty(applyAmountView, "¥ " + selectedAmount);
                setTextIfNotEmpty(repayDeadlineView, "请选择");
                setTextIfNotEmpty(actualAmountView, "¥ " + realAmount);
                setTextIfNotEmpty(repayPerMonthView, "¥ " + repayAmount);
                setTextIfNotEmpty(contractAmountView, "¥ " + contractAmount);
                break;
            case 1:
                // The trial request uses the current amount with this period, and the label at the
                // same position goes on the row.
                selectedPeriod = amountOptions.get(i);
                loadTrialAmounts();
                setTextIfNotEmpty(repayDeadlineView, periodOptions.get(i));
                break;
            case 2:
                selectedUsage = amountOptions.get(i);
                loadTrialAmounts();
                setTextIfNotEmpty(loanPurposeView, String.valueOf(selectedUsage));
                break;
        }
    }

    /**
     * Sends every selection together with the amounts last shown on screen, orderId and the
     * product tag.
     */
    private void submitOrder() {
        showLoadingDialog();
        HttpRequestUtils.loadGongfudaiCreateOrderApply(selectedAmount, selectedPeriod, selectedUsage, realAmount, repayAmount, contractAmount, orderId, product.getProducttag(),
                GongfudaiOrderApplyActivity.this, tag, new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleApplyResult((BaseResult) result);
                    }

                    public void handleApplyResult(BaseResult<HashMap<String, String>> result) {
                        hideLoadingDialog();
                        // On success, the server's credit_des text, when present, is passed as
                        // "detail" along with the product.
                        if (isSuccess(result)) {
                            showToastShort("申请成功");
                            Bundle bundle = new Bundle();
                            if (result.getResult() != null && result.getResult().containsKey("credit_des")) {
                                bundle.putString("detail", result.getResult().get("credit_des"));
                            }
                            bundle.putParcelable("product", product);
                            startActivity(LoanSuccessActivity.class,bundle);
                        } else if ("0006".equals(result.getResponseCode())) {
                            Bundle bundle = new Bundle();
                            if (result != null) {
                                if (result.getResult().containsKey("title")) {
                                    product.setName(result.getResult().get("title"));
                                }
                                if (result.getResult().containsKey("repay_url")) {
                                    GongfudaiOrderApplyActivity.this.product.setRepaymenturl(result.getResult().get("repay_url"));
                                }
                                bundle.putParcelable("product", GongfudaiOrderApplyActivity.this.product);
                                startActivity(ScheduleJumpActivity.class,bundle);
                            }
                        } else {
                            showToastShort(result.getResponseDesc());
                        }
                    }

                    @Override
                    public void onRequestFail(Exception ex) {
                        hideLoadingDialog();
                        showToastShort("加载失败");
                    }
                });
    }

    /**
     * Called once from setUpDatas, and sets the bounds, protocol URLs, orderId and default
     * selections that the rest of the form relies on.
     */
    private void loadSignInfo() {
        showLoadingDialog();
        HttpRequestUtils.loadGongfudaiSign(product.getProducttag(), GongfudaiOrderApplyActivity.this, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleSignResult((BaseResult) result);
            }

            public void handleSignResult(BaseResult<HashMap<String, String>> result) {
                hideLoadingDialog();
                if (isSuccess(result) && result != null && result.getResult() != null) {
                    HashMap<String, String> resultMap = result.getResult();
                    minCreditLine = resultMap.get("minCreditLine");
                    creditLine = resultMap.get("creditLine");
                    contractAmount = resultMap.get("contractAmount");
                    realAmount = resultMap.get("realAmount");
                    repayAmount = resultMap.get("repayAmount");
                    periodList = resultMap.get("periodList");
                    loanProtocolUrl = resultMap.get("loanProtocol");
                    entrustProtocolUrl = resultMap.get("entrustProtocol");
                    orderId = resultMap.get("orderId");
                    periodUnit = resultMap.get("periodUnit");
                    loanUse = resultMap.get("loanUse");
                    // The defaults are the maximum credit line as the amount, the last period in
                    // the list ("3$6$12" gives 12) and the first usage option.
                    selectedAmount = creditLine;
                    // This local list shadows the periodList field, which getPeriodList reads
                    // through this.
                    List<String> periodList = getPeriodList();
                    if (periodList != null && periodList.size() > 0) {
                        selectedPeriod = periodList.get(periodList.size() - 1);
                    }
                    selectedUsage = getUsageOptions().get(0);

                    setTextIfNotEmpty(applyAmountView, "¥ " + selectedAmount);
                    // A null text leaves the row's layout text in place; otherwise the period is
                    // shown with 个月 whatever periodUnit is.
                    setTextIfNotEmpty(repayDeadlineView, TextUtils.isEmpty(selectedPeriod) ? null : selectedPeriod + "个月");
                    setTextIfNotEmpty(loanPurposeView, selectedUsage);
                    setTextIfNotEmpty(actualAmountView, "¥ " + realAmount);
                    setTextIfNotEmpty(repayPerMonthView, "¥ " + repayAmount);
                    setTextIfNotEmpty(contractAmountView, "¥ " + contractAmount);
                    // When the server sends loanUse, it replaces the usage text set above on
                    // screen only; selectedUsage keeps the default, and that is what gets
                    // submitted.
                    setTextIfNotEmpty(loanPurposeView, loanUse);
                } else {
                    showToastShort(result.getResponseDesc());
                }
            }

            @Override
            public void onRequestFail(Exception ex) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Asks the server for the actual amount, the monthly repayment and the contract amount for the
     * current amount and period.
     */
    private void loadTrialAmounts() {
        showLoadingDialog();
        HttpRequestUtils.loadGongfudaiApply(String.valueOf(selectedAmount), String.valueOf(selectedPeriod), product.getProducttag(),
                GongfudaiOrderApplyActivity.this, tag, new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleTrialResult((BaseResult) result);
                    }

                    public void handleTrialResult(BaseResult<HashMap<String, String>> result) {
                        hideLoadingDialog();
                        if (isSuccess(result)) {
                            // The three values overwrite the stored ones, and submitOrder sends
                            // them later.
                            realAmount = result.getResult().get("realAmount");
                            repayAmount = result.getResult().get("repayAmount");
                            contractAmount = result.getResult().get("contractAmount");
                            setTextIfNotEmpty(actualAmountView, "¥ " + realAmount);
                            setTextIfNotEmpty(repayPerMonthView, "¥ " + repayAmount);
                            setTextIfNotEmpty(contractAmountView, "¥ " + contractAmount);
                        } else {
                            showToastShort(result.getResponseDesc());
                        }
                    }

                    @Override
                    public void onRequestFail(Exception ex) {
                        hideLoadingDialog();
                        showToastShort("加载失败");
                    }
                });
    }

    /**
     * Only replaces the raw periodList string and picks no period, so the user must choose one
     * before applying.
     */
    private void loadPeriodList() {
        showLoadingDialog();
        HttpRequestUtils.loadGongfudaiLoanStage(product.getProducttag(), selectedAmount, GongfudaiOrderApplyActivity.this, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handlePeriodResult((BaseResult) result);
            }

            public void handlePeriodResult(BaseResult<HashMap<String, String>> result) {
                hideLoadingDialog();
                if (isSuccess(result)) {
                    periodList = result.getResult().get("periodList");
                } else {
                    showToastShort(result.getResponseDesc());
                }
            }

            @Override
            public void onRequestFail(Exception ex) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }
        });
    }


    /**
     * Null or empty text leaves the view unchanged instead of clearing it.
     */
    private void setTextIfNotEmpty(TextView editText, String text) {
        if (editText != null && !TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    /**
     * Builds a fresh dialog and adapter over periodOptions each time, so buildAmountOptions or
     * buildPeriodOptions must fill the labels first. More than 5 entries get the medium height and
     * otherwise the dialog wraps its content: periods 3, 6, 12 wrap, while amounts 1000 to 7000 (7
     * entries) get the medium height.
     */
    private void showChooseDialog() {
        if (periodOptions != null) {
            chooseDialog = new ChooseDialog(GongfudaiOrderApplyActivity.this);
            chooseDialog.show();
            intestAdapter = new IntestListAdapter(periodOptions, GongfudaiOrderApplyActivity.this, R.layout.simple_spinner_item);
            chooseDialog.setAdapter(intestAdapter);
            chooseDialog.setOnItemClickListener(GongfudaiOrderApplyActivity.this);
            if (periodOptions.size() > 5) {
                chooseDialog.setMediumHeight();
            } else if (periodOptions.size() <= 5) {
                chooseDialog.setWrapContentHeight();
            }
        }
    }

    // The server sends the periods as one string separated by '$'
    private List<String> getPeriodList() {
        if (periodList != null && periodList.length() > 0) {
            // split takes a regular expression, so '$' must be escaped. "3$6$12" gives [3, 6, 12].
            // Empty entries between separators are dropped.
            List<String> periodList = new ArrayList<>();
            for (String string : this.periodList.split("\\$")) {
                if (!TextUtils.isEmpty(string)) {
                    periodList.add(string);
                }
            }
            return periodList;
        }
        return null;
    }

    /**
     * Clears and refills the shared label list; its positions match the raw list because
     * getPeriodList already dropped empty entries.
     */
    private void buildPeriodOptions(List<String> periodList) {
        if (periodOptions == null) {
            periodOptions = new ArrayList<>();
        }
        periodOptions.clear();
        for (String string : periodList) {
            if (!TextUtils.isEmpty(string)) {
                // Labels get the month suffix when periodUnit is "1" (months), and empty entries
                // between separators are skipped.
                if ("1".equals(periodUnit)) {
                    periodOptions.add(string + "个月");
                } else {
                    periodOptions.add(string);
                }
            }
        }
    }

    /**
     * Reuses periodOptions for the amount labels, one per amount so the positions line up; 2000
     * becomes 2000元.
     */
    private void buildAmountOptions(List<String> amountList) {
        if (periodOptions == null) {
            periodOptions = new ArrayList<>();
        }
        periodOptions.clear();
        for (String string : amountList) {
            periodOptions.add(string + "元");
        }
    }

    // Amounts from the minimum to the maximum credit line in steps of 1000
    private List<String> buildAmountList() {
        // Stays null when either bound is missing, which onClick reports with a toast.
        List<String> amountList = null;
        if (!TextUtils.isEmpty(minCreditLine) && !TextUtils.isEmpty(creditLine)) {
            // Both bounds are parsed from what RegularUtil.extractDigits returns. For example,
            // 1000 to 5000 gives 1000, 2000, 3000, 4000, 5000, while 1000 to 4500 stops at 4000.
            // The top is only included when the gap is a multiple of 1000, and a minimum above the
            // maximum gives an empty list.
            Integer start = Integer.valueOf(RegularUtil.extractDigits(minCreditLine));
            Integer end = Integer.valueOf(RegularUtil.extractDigits(creditLine));
            amountList = new ArrayList<>();
            for (int i = start; i <= end; i = i + 1000) {
                amountList.add(String.valueOf(i));
            }
        }
        return amountList;
    }

    /**
     * A fixed list whose first entry the sign handler uses as the default usage.
     */
    private List<String> getUsageOptions() {
        List<String> usageList = new ArrayList<>();
        usageList.add("生活消费");
        usageList.add("资金周转");
        return usageList;
    }
}
