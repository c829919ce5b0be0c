/*
 * Drives a loan application for one product. It reads the amount limits, term options and a
 * retData token from the launching intent. The user types an amount and taps a term chip, and the
 * screen fetches the repayment plan for that pair. On apply, it requests an order number, collects
 * an SMS code in a dialog and submits the application. Each check and request re-reads the typed
 * amount into the shared loanAmount field first, except the final confirm. That confirm relies on
 * selectedPeriodItem, orderNo and loanAmount set by earlier steps, and on success opens
 * LoanSuccessActivity with the product.
 */
package com.iot.glb.ui.loan.api.organ.lakala;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.LakalaCapitalBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.utils.RegularUtil;
import com.iot.glb.widght.SendMessageDialog;
import com.iot.glb.widght.StagePlanDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 申请界面
 */
public class LakalaApplyActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditText loanAmountInput;
    private TextView arrivalAmountView;
    private TextView periodicPaymentView;
    private TextView paymentDateView;
    private TextView periodicPlanView;
    private Button applyButton;
    private LinearLayout paymentDateContainer;
    private LinearLayout planContainer;//还款计划容器

    /**
     * Holds each term chip added to paymentDateContainer, in the same order, so a tap can mark one
     * chip selected and clear all the others.
     */
    private ArrayList<TextView> periodViews = new ArrayList<>();

    private Product product;
    /**
     * Limits are kept as parsed from the extras, in hundredths of the unit the user types. Every
     * check and message divides them by 100 before comparing with loanAmount or showing them.
     */
    private double lowAmount;//最低金额
    private double highAmount;//最高金额
    /**
     * Value typed by the user and refreshed by readLoanAmount; it is 0 when the box is empty or
     * not numeric.
     */
    private double loanAmount;//借款金额

    /**
     * Set as soon as a chip is tapped, even if the amount then fails validation. Both
     * loadRepayPlan and the final apply request read its product number.
     */
    private ResultListItemBean selectedPeriodItem;//选择的period
    private ArrayList<ResultListItemBean> periodItems;//期限list的 item
    private String retData;//还款计划retData
    /**
     * Last successfully loaded plan, handed to StagePlanDialog. A failed plan request leaves the
     * previous value in place.
     */
    private BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> stagePlanPage;// 分阶段还款计划
    /**
     * Filled by handleOrderNo and reused by both the SMS code request and the apply request.
     */
    private String orderNo;//订单号
    private SendMessageDialog sendMessageDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_lakala_apply;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        loanAmountInput = (EditText) findViewById(R.id.et_loan_amount);
        arrivalAmountView = (TextView) findViewById(R.id.tv_arrival_amount);
        periodicPaymentView = (TextView) findViewById(R.id.tv_periodic_payment);
        paymentDateView = (TextView) findViewById(R.id.tv_payment_date);
        periodicPlanView = (TextView) findViewById(R.id.tv_periodic_plan);
        applyButton = (Button) findViewById(R.id.btn_apply);
        paymentDateContainer = (LinearLayout) findViewById(R.id.llyt_payment_date_containor);
        planContainer = (LinearLayout) findViewById(R.id.llyt_plan);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("确认金额及期限");
        Bundle bundle = getIntent().getExtras();
        product = bundle.getParcelable("product");
        periodItems = bundle.getParcelableArrayList("lakala_products");
        retData = bundle.getString("lakala_retdata");
        String lowLimit = bundle.getString("lakala_lowappamt");
        String highLimit = bundle.getString("lakala_hiappamt");
        // A limit that is missing or not numeric stays 0.
        if (!TextUtils.isEmpty(lowLimit) && RegularUtil.isNumber(lowLimit)) {
            lowAmount = Long.parseLong(lowLimit);
        }
        if (!TextUtils.isEmpty(highLimit) && RegularUtil.isNumber(highLimit)) {
            highAmount = Long.parseLong(highLimit);
        }
        loanAmountInput.clearFocus();
        // The hint shows the limits divided by 100 and truncated, e.g. "50000" and "500000" give
        // "请输入500-5000区间金额".
        SpannableString spanString = new SpannableString("请输入" + (long) (lowAmount / 100) + "-" + (long) (highAmount / 100) + "区间金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DpPxConvertUtil.sp2px(this, 16));
        spanString.setSpan(ass, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loanAmountInput.setHint(spanString);

        // 设置期限的选择
        TextView periodView;
        // Terms for which createPeriodView returns null (empty periods or an unknown unit) are
        // skipped, so they never enter periodViews or the container.
        for (ResultListItemBean item : periodItems) {
            periodView = createPeriodView(item);
            if (periodView != null) {
                periodViews.add(periodView);
                paymentDateContainer.addView(periodView);
            }
        }
    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitLoanApply does not read the input itself, so the amount is refreshed here
                // first.
                readLoanAmount(loanAmountInput);
                submitLoanApply();
            }
        });

        periodicPlanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives stagePlanPage as last loaded, which belongs to the most
                // recent successful chip tap rather than to whatever amount is typed now.
                readLoanAmount(loanAmountInput);
                if (loanAmount <= 0) {
                    showToastShort("请输入申请贷款金额");
                } else if (selectedPeriodItem == null) {
                    showToastShort("请选择申请贷款周期计划");
                } else {
                    StagePlanDialog dialog = new StagePlanDialog(LakalaApplyActivity.this);
                    dialog.setPlanResult(stagePlanPage);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 根据期限创建 view
     *
     * @param item 期限
     * @return 期限 view，无法显示时为 null
     */
    protected TextView createPeriodView(final ResultListItemBean item) {
        if (item == null || TextUtils.isEmpty(item.getPeriods())) {
            return null;
        }
        // formatPeriod returns null for an unrecognised unit, which drops the term.
        String periodStr = formatPeriod(item.getLenunit(), item.getPeriods());
        if (TextUtils.isEmpty(periodStr)) {
            return null;
        }
        TextView periodView = new TextView(LakalaApplyActivity.this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 80), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 10), 0);
        periodView.setLayoutParams(lp);
        periodView.setGravity(Gravity.CENTER);
        periodView.setPadding(DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 8), DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 5),
                DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 8), DpPxConvertUtil.dip2px(LakalaApplyActivity.this, 5));
        periodView.setText(periodStr);
        // The selector drawable and colour state list change appearance through setSelected,
        // called in the click handler below.
        periodView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_seletor));
        periodView.setTextColor(getResources().getColorStateList(R.color.color_blue_white_selector));
        periodView.setClickable(true);
        periodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readLoanAmount(loanAmountInput);//先读取金额
                // Chips are compared by reference, so only the tapped chip ends up selected.
                // selectedPeriodItem is stored before the amount checks run.
                for (int i = 0; i < periodViews.size(); i++) {
                    TextView tv = periodViews.get(i);
                    if (v == tv) {
                        selectedPeriodItem = item;
                        tv.setSelected(true);
                    } else {
                        tv.setSelected(false);
                    }
                }
                // Only an amount inside the inclusive limits triggers a plan request, e.g. with
                // limits 500-5000 an input of 499 shows the range toast instead.
                if (loanAmount <= 0) {
                    showToastShort("请填写申请贷款金额");
                } else if (!isAmountInRange()) {
                    showToastShort("请输入区间为[" + ((long) (lowAmount / 100.0)) + "-" + ((long) (highAmount / 100.0)) + "]的金额值");
                } else {
                    loadRepayPlan();
                }
            }
        });

        return periodView;
    }

    /**
     * 获取贷款计划
     */
    protected void loadRepayPlan() {
        // On the request path the loading dialog is later hidden by handleRepayPlan or
        // onRequestFail.
        showLoadingDialog();
        readLoanAmount(loanAmountInput);//读取申请贷款金额
        if (loanAmount <= 0) {
            showToastShort("请输入区间为[" + ((long) (lowAmount / 100.0)) + "-" + ((long) (highAmount / 100.0)) + "]的金额值");
        } else {
            // loanAmount is sent as Java's double-to-string text, e.g. a typed 5000 becomes
            // "5000.0". selectedPeriodItem is already set because the chip handler assigns it
            // before calling here.
            HttpRequestUtils.loadLakalaCheckRepayPlan(selectedPeriodItem.getProductno(), loanAmount + "", retData, this, product.getProducttag(),
                    new LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>>() {
                        @Override
                        public void onRequestSuccess(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
                            handleRepayPlan(result);
                        }

                        @Override
                        public void onRequestFail(Exception e) {
                            hideLoadingDialog();
                            showToastShort("加载失败");
                        }
                    });
        }
    }

    /**
     * On success, stores the plan for StagePlanDialog and fills the arrival amount, per-period
     * payment and repay day from the result map. realAmount and singleAmount are parsed as doubles
     * and shown with two decimals, e.g. "1234.5" shows "1234.50". The plan container is revealed
     * on the first success; a failure shows the server's description.
     */
    public void handleRepayPlan(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
        hideLoadingDialog();
        if (isSuccessListNoPage(result)) {
            stagePlanPage = result;//保存结果
            arrivalAmountView.setText(String.format("%.2f", Double.parseDouble(result.getResult().get("realAmount"))));//实际到账
            periodicPaymentView.setText(String.format("%.2f", Double.parseDouble(result.getResult().get("singleAmount"))));//每期还款
            paymentDateView.setText("每月" + getRepayDay() + "日");
            if (!planContainer.isShown()) {
                planContainer.setVisibility(View.VISIBLE);
            }
        } else {
            showToastShort(result.getResponseDesc());
        }
    }

    /**
     * 申请前先获取订单号
     */
    protected void requestOrderNo() {
        // A successful response goes to handleOrderNo; a failure hides the loading dialog and
        // shows a toast.
        showLoadingDialog();
        HttpRequestUtils.loadLakalaOrderNo(LakalaApplyActivity.this, product.getProducttag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                handleOrderNo(result);
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }
        });
    }

    /**
     * On success, keeps orderNo from the result map and opens the SMS dialog, whose buttons lead
     * into onClick.
     */
    public void handleOrderNo(BaseResult<HashMap<String, String>> result) {
        hideLoadingDialog();
        if (isSuccess(result)) {
            orderNo = result.getResult().get("orderNo");
            showSendMessageDialog();
        } else {
            showToastShort(result.getResponseDesc());
        }
    }

    /**
     * 显示发送短信弹出框
     */
    protected void showSendMessageDialog() {
        // A new dialog is built on each call. The activity is registered as both listeners, so its
        // onClick handles the code request and confirm buttons by view id.
        sendMessageDialog = new SendMessageDialog(LakalaApplyActivity.this);
        sendMessageDialog.show();
        sendMessageDialog.setConfirmListener(this);
        sendMessageDialog.setMessageListener(this);
    }

    /**
     * 计算借款金额减去给定金额（分）后的余额
     *
     * @param alreadyLoanAmount 金额（分）
     * @return 带单位的余额，无效输入时为 "0"
     */
    protected String formatRemainAmount(String alreadyLoanAmount) {
        // The given value is divided by 100 and subtracted from loanAmount, e.g. loanAmount 3000
        // and "50000" give "2500.0元". The result uses plain double text.
        String remainAmount = "0";
        if (!TextUtils.isEmpty(alreadyLoanAmount) && RegularUtil.isNumber(alreadyLoanAmount)) {
            double alreadyAmount = Double.parseDouble(alreadyLoanAmount);
            remainAmount = (loanAmount - (alreadyAmount / 100)) + "元";
        }
        return remainAmount;
    }

    /**
     * 计算本金合计
     *
     * @param capitalBeens 最多两项的本金列表
     * @return 带单位的合计金额
     */
    protected String formatPrincipalAmount(List<LakalaCapitalBean> capitalBeens) {
        String totalPrincipal = "0.0元";
        double principalAmount = 0d;
        String periodCount = null;
        String principal = null;

        // With two items the first and second receivables are summed, and with one item only the
        // first counts. Any other size leaves both null and returns "0.0元".
        if (capitalBeens != null) {
            if (capitalBeens.size() == 2) {
                periodCount = capitalBeens.get(0).getReceivable();
                principal = capitalBeens.get(1).getReceivable();
            } else if (capitalBeens.size() == 1) {
                periodCount = capitalBeens.get(0).getReceivable();
                principal = null;
            }
        } else {
            return totalPrincipal;
        }

        // A total is computed only when the first receivable is numeric, e.g. "120000" and "30000"
        // give (120000+30000)/100 = "1500.0元". A non-numeric first value returns "0.0元" whatever
        // the second holds.
        if (!TextUtils.isEmpty(periodCount) && RegularUtil.isNumber(periodCount)) {
            principalAmount = Double.parseDouble(periodCount);
            LogUtil.Log.info("LakalaApply", "principal = " + principalAmount);
            if (!TextUtils.isEmpty(principal) && RegularUtil.isNumber(principal)) {
                totalPrincipal = ((principalAmount + Double.parseDouble(principal)) / 100) + "元";
            } else {
                totalPrincipal = (principalAmount / 100) + "元";
            }
        }

        return totalPrincipal;
    }

    /**
     * 获取还款日
     * @return 时间：12
     */
    protected String getRepayDay() {
        // Day of month of the device's current date without a leading zero, e.g. the 5th gives
        // "5", shown as "每月5日".
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        Date currTime = new Date();
        return sdf.format(currTime);
    }

    /**
     * 格式化贷款周期
     * @param lengthUnit D-天，W-周，M-月，Y-年
     * @param periodCount 周期数
     * @return 周期文字
     */
    protected String formatPeriod(String lengthUnit, String periodCount) {
        String periodStr = null;
        if (TextUtils.isEmpty(lengthUnit) || TextUtils.isEmpty(periodCount)) {
            return null;
        }

        // Unit matching ignores case, e.g. "m" with "12" gives "12个月"; any other unit leaves the
        // result null.
        if (lengthUnit.equalsIgnoreCase("D")) {//天
            periodStr = periodCount + "天";
        } else if (lengthUnit.equalsIgnoreCase("W")) {//周
            periodStr = periodCount + "周";
        } else if (lengthUnit.equalsIgnoreCase("M")) {//月
            periodStr = periodCount + "个月";
        } else if (lengthUnit.equalsIgnoreCase("Y")) {//年
            periodStr = periodCount + "年";
        }
        return periodStr;
    }

    /**
     * 判断输入金额是否在区间内
     */
    protected boolean isAmountInRange() {
        // Both bounds are inclusive after dividing the limits by 100, e.g. a low limit of "50000"
        // accepts 500 but not 499.99.
        if (loanAmount >= (lowAmount / 100.0) && loanAmount <= (highAmount / 100.0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取输入框的金额值
     *
     * @param input 金额输入框
     */
    protected void readLoanAmount(EditText input) {
        if (input != null) {
            String amountStr = input.getText().toString().trim();
            // Input is trimmed before the number check. A rejected value resets loanAmount to 0
            // rather than keeping the previous one, while a null input leaves it unchanged.
            if (!TextUtils.isEmpty(amountStr) && RegularUtil.isNumber(amountStr)) {//校验是否为数字
                loanAmount = Double.parseDouble(amountStr);
            } else {
                loanAmount = 0;
            }
        }
    }

    /**
     * 借贷输入金额的校验
     *
     * @param amountStr 输入的金额
     */
    protected void checkLoanInput(String amountStr) {
        RegularUtil.checkAmount(amountStr);
    }

    /**
     * 提交借款申请
     */
    protected void submitLoanApply() {
        // Rules are checked in order (positive amount, in range, term chosen), so only the first
        // failing rule is reported.
        if (loanAmount <= 0) {
            showToastShort("请输入正确的借贷金额");
        } else if (!isAmountInRange()) {
            showToastShort("请输入区间为[" + ((long) (lowAmount / 100)) + "-" + ((long) (highAmount / 100)) + "]的金额值");
        } else if (selectedPeriodItem == null) {
            showToastShort("请选择借贷周期");
        } else {
            // Records the click with a label built from pageUrl's title when pageUrl is set,
            // otherwise an empty label. It then asks for an order number.
            loadStatic(ClickBtNameAndvalue.submint_comfirm_loan_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.submint_comfirm_loan_bt.getName(), "", product.getProducttag());

            //获取订单号
            requestOrderNo();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the ids of the SMS dialog's two buttons are handled; clicks from any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.login_getMessage:
                // The code request passes no listener, so nothing here reacts to its response.
                // orderNo must already have been set by handleOrderNo.
                sendMessageDialog.getMessageButton().start();
                HttpRequestUtils.loadLakalaSendMessage(orderNo, this, product.getProducttag(), null);
                break;
            case R.id.dialog_confirm:
                String messagePwd = sendMessageDialog.getPassword();
                // An empty code keeps the dialog open. A non-empty code closes it before the apply
                // request starts.
                if (TextUtils.isEmpty(messagePwd)) {
                    showToastShort("验证码不能为空");
                } else {
                    sendMessageDialog.dismiss();
                    showLoadingDialog();
                    //提交借款申请
                    HttpRequestUtils.loadLakalaApply(orderNo, messagePwd, selectedPeriodItem.getProductno(), loanAmount + "", this, product.getProducttag()
                            , new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                                @Override
                                public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                                    handleApplyResult(result);
                                }

                                @Override
                                public void onRequestFail(Exception e) {
                                    hideLoadingDialog();
                                    showToastShort("加载失败");
                                }
                            });
                }
                break;
        }
    }

    /**
     * 处理申请最后结果
     *
     * @param result 申请结果
     */
    public void handleApplyResult(BaseResult<HashMap<String, String>> result) {
        // On success, opens LoanSuccessActivity with the product in the bundle; otherwise it shows
        // the server's description.
        hideLoadingDialog();
        if (isSuccess(result)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            startActivity(LoanSuccessActivity.class, bundle);
        } else {
            showToastShort(result.getResponseDesc());
        }
    }
}
