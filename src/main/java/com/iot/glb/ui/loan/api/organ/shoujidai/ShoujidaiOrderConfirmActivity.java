/*
 * Lets the user pick a loan amount and repayment period, shows the resulting fee, and submits the
 * order. Setup reads the limits, period choices, fee and protocol details from the "sjd_sign"
 * result in the intent bundle, and defaults to the maximum amount and the last period. A tap on
 * the amount or the period opens one shared ChooseDialog. pickMode records which picker is open,
 * amountOptions holds its raw values and periodOptions holds the matching labels. Each pick calls
 * loadRate to refetch the fee and period, and the apply button sends the chosen amount and period
 * only when the protocol box is checked.
 */
package com.iot.glb.ui.loan.api.organ.shoujidai;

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
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.adapter.IntestListAdapter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.RegularUtil;
import com.iot.glb.widght.ChooseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShoujidaiOrderConfirmActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView applyAmount; //申请金额
    private TextView repayDeadlineView; //还款期限
    private TextView costView; //费用
    private LinearLayout contractAgreeLayout; //协议同意View
    private TextView contractView; //协议
    private CheckBox contractCheckBox;
    private Button applyButton; //申请
    private ChooseDialog chooseDialog;
    private IntestListAdapter intestAdapter;

    /**
     * Set just after the dialog is shown; onItemClick reads it to decide whether the tapped
     * position is an amount or a period.
     */
    private int pickMode; //0（金额） 1（期限）
    /**
     * Raw values of whichever picker was opened last: amounts from buildAmountList or periods from
     * splitPeriodOptions; onItemClick indexes it with the tapped position.
     */
    private List<String> amountOptions;
    private String maxAmount;
    private String minAmount;
    /**
     * Gap between neighbouring amount options; setUpDatas replaces it with the server's
     * "amountstep".
     */
    int amountStep = 1000;
    /**
     * Display labels for the open picker, rebuilt by both buildAmountOptions and
     * buildPeriodOptions; showChooseDialog hands it to the adapter.
     */
    private List<String> periodOptions;
    /**
     * Period choices as one '$'-separated string such as "3$6$12"; every successful rate response
     * replaces it.
     */
    private String periodOptionsText;
    private String totalFee;
    private String protocolUrl;
    private String protocolName;
    private String selectedAmount;
    private String selectedPeriod;
    private Product product;
    /**
     * Overwritten by "periodtype" in setUpDatas; any value other than "1" or "2" gets no unit
     * suffix.
     */
    private String periodType = "2"; //1（月） 2（天）
    private BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> sjdSignResult;

    @Override
    protected void setUpViews() {
        super.setUpViews();

        applyAmount = (TextView) findViewById(R.id.tv_apply_amount);
        repayDeadlineView = (TextView) findViewById(R.id.tv_repay_deadline);
        costView = (TextView) findViewById(R.id.et_cost);
        contractAgreeLayout = (LinearLayout) findViewById(R.id.llyt_contract_agree);
        contractView = (TextView) findViewById(R.id.tv_loan_contract);
        applyButton = (Button) findViewById(R.id.apply);
        contractCheckBox = (CheckBox) findViewById(R.id.cb_contract_check);
    }

    @Override
    protected void setUpDatas() {
        title.setBackgroundColor(getResources().getColor(R.color._ff0d93fd));
        mTitle.setText("确认金额及期限");
        // Any exception here, for example parseInt on a missing "amountstep", is printed, and the
        // fields and views set before it keep their values.
        try {
            Bundle bundle = getIntentBundle(getIntent());
            product = bundle.getParcelable("product");
            sjdSignResult = (BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>) bundle.getSerializable("sjd_sign");
            maxAmount = sjdSignResult.getResult().get("maxamount");
            minAmount = sjdSignResult.getResult().get("minamount");
            amountStep = Integer.parseInt(sjdSignResult.getResult().get("amountstep"));
            periodOptionsText = sjdSignResult.getResult().get("period");
            periodType = sjdSignResult.getResult().get("periodtype");
            totalFee = sjdSignResult.getResult().get("totalFee");
            protocolUrl = sjdSignResult.getResult().get("protocol_url");
            // The maximum amount is the first selection, so it is sent if the user never opens the
            // amount picker.
            selectedAmount = maxAmount;
            setTextIfNotEmpty(applyAmount, "¥ " + maxAmount);
            protocolName = sjdSignResult.getResult().get("protocol_name");
            setTextIfNotEmpty(contractView, "《" + sjdSignResult.getResult().get("protocol_name") + "》");
            // The default period is the text after the last '$': "3$6$12" gives "12". With no '$',
            // lastIndexOf returns -1 and the whole string is kept.
            selectedPeriod = periodOptionsText.substring(periodOptionsText.lastIndexOf("$") + 1, periodOptionsText.length());
            if (periodType.equals("1")) {
                setTextIfNotEmpty(repayDeadlineView, selectedPeriod + "个月");
            } else if (periodType.equals("2")) {
                setTextIfNotEmpty(repayDeadlineView, selectedPeriod + "天");
            }
            setTextIfNotEmpty(costView, totalFee + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListenner() {
        applyAmount.setOnClickListener(this);
        repayDeadlineView.setOnClickListener(this);
        contractAgreeLayout.setOnClickListener(this);
        contractView.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_shoujiedai_order_confirm;
    }

    @Override
    public void onClick(View view) {
        // Amount options are rebuilt from the limits on every tap, so they always follow the
        // current min, max and step.
        if (view == applyAmount) {
            amountOptions = buildAmountList();
            if (amountOptions != null && amountOptions.size() > 0) {
                buildAmountOptions(amountOptions);
                showChooseDialog();
                pickMode = 0;
            } else {
                showToastShort("暂无额度数据");
            }
        } else if (view == repayDeadlineView) {
            // The period branch reuses amountOptions for the split period values, so onItemClick
            // reads raw values from one list in either mode.
            amountOptions = splitPeriodOptions();
            if (amountOptions != null && amountOptions.size() > 0) {
                buildPeriodOptions(amountOptions);
                showChooseDialog();
                pickMode = 1;
            } else {
                showToastShort("暂无额度数据");
            }
        } else if (view == contractAgreeLayout) {
            if (contractCheckBox.isChecked()) {
                contractCheckBox.setChecked(false);
            } else {
                contractCheckBox.setChecked(true);
            }
        } else if (view == contractView) {
            if (!TextUtils.isEmpty(protocolUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                bundle.putString("category", protocolName);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else if (view.getId() == R.id.apply) {
            // The order is sent only when the protocol box is checked; otherwise a toast asks for
            // agreement.
            if (!contractCheckBox.isChecked()) {
                showToastShort("请同意相关协议");
            } else {
                confirmOrder();
            }
        }
    }

    //MARK: selector for choose dialog item click
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The dialog is closed before the pick is applied; the position indexes the raw list and
        // the label list in parallel.
        chooseDialog.dismiss();
        switch (pickMode) {
            case 0: //金额
                selectedAmount = amountOptions.get(position);
                setTextIfNotEmpty(applyAmount, "¥ " + selectedAmount);
                loadRate();
                break;
            case 1: //期限
                selectedPeriod = amountOptions.get(position);
                // The label at the same position is displayed, while selectedPeriod keeps the raw
                // value that gets sent.
                setTextIfNotEmpty(repayDeadlineView, periodOptions.get(position));
                loadRate();
                break;
        }
    }

    private void loadRate() {
        showLoadingDialog();
        // Requests the fee for the current amount and period under the product's tag. The response
        // can also change the period and its options.
        HttpRequestUtils.loadSJDRate(context, product.getProducttag(), selectedAmount, selectedPeriod, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleRateResult((BaseResult<HashMap<String, String>>) o);
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }

            private void handleRateResult(BaseResult<HashMap<String, String>> result){
                hideLoadingDialog();
                if (isSuccess(result)) {
                    totalFee = result.getResult().get("totalFee");
                    periodOptionsText = result.getResult().get("period");
                    // The server's "chosedPeriod" replaces the picked period, so the label is
                    // rebuilt from it rather than from the dialog list.
                    selectedPeriod = result.getResult().get("chosedPeriod");
                    if (periodType.equals("1")) {
                        setTextIfNotEmpty(repayDeadlineView, selectedPeriod + "个月");
                    } else if (periodType.equals("2")) {
                        setTextIfNotEmpty(repayDeadlineView, selectedPeriod + "天");
                    }
                    setTextIfNotEmpty(costView, totalFee + "元");
                    // After the first successful rate load, all three values switch to black text.
                    costView.setTextColor(getResources().getColor(R.color.text_black));
                    repayDeadlineView.setTextColor(getResources().getColor(R.color.text_black));
                    applyAmount.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    showToastShort(result.getResponseDesc());
                }
            }
        });
    }
    private void confirmOrder() {
        showLoadingDialog();
        // Sends the selected amount and period under the product's tag; these are the defaults
        // from setUpDatas unless a pick changed them.
        HttpRequestUtils.sjdConfirm(context, product.getProducttag(), selectedAmount, selectedPeriod, tag, new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleConfirmResult((BaseResult<HashMap<String, String>>) o);
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("加载失败");
            }

            private void handleConfirmResult(BaseResult<HashMap<String, String>> result) {
                hideLoadingDialog();
                if (isSuccess(result)) {
                    // Nothing from the response is passed on, and this screen is not finished, so
                    // it stays on the back stack.
                    startActivitywithnoBundle(LoanSuccessActivity.class);
                } else {
                    showToastShort(result.getResponseDesc());
                }
            }
        });
    }

    //MARK: 工具方法
    /**
     * 仅在控件不为null且文本不为空时设置文本
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void showChooseDialog() {
        // A null label list means no options were ever built, so no dialog is created.
        if (periodOptions == null) {
            return;
        }
        chooseDialog = new ChooseDialog(this);
        chooseDialog.show();
        intestAdapter = new IntestListAdapter(periodOptions, this, R.layout.simple_spinner_item);
        chooseDialog.setAdapter(intestAdapter);
        chooseDialog.setOnItemClickListener(this);
        // More than 5 options gets the medium height, for example 6 periods; 5 or fewer wrap their
        // content.
        if (periodOptions.size() > 5) {
            chooseDialog.setMediumHeight();
        } else if (periodOptions.size() <= 5){
            chooseDialog.setWrapContentHeight();
        }
    }

    private List<String> splitPeriodOptions() {
        List<String> result = null;
        if (periodOptionsText != null && periodOptionsText.length() > 0) {
            // Arrays.asList returns a fixed-size list backed by the split array. For example,
            // "3$6$12" gives ["3","6","12"].
            result = Arrays.asList(periodOptionsText.split("\\$"));
        }
        return result;
    }

    private void buildPeriodOptions(List<String> periodList) {
        if (periodOptions == null) {
            periodOptions = new ArrayList<>();
        }
        periodOptions.clear();
        for (String period : periodList) {
            // Empty pieces, such as the first one from "$3$6", get no label.
            if (!TextUtils.isEmpty(period)) {
                if (periodType.equals("1")) {
                    periodOptions.add(period + "个月");
                } else if (periodType.equals("2")) {
                    periodOptions.add(period + "天");
                }
            }
        }
    }

    private void buildAmountOptions(List<String> amountList) {
        if (periodOptions == null) {
            periodOptions = new ArrayList<>();
        }
        periodOptions.clear();
        for (String amount : amountList) {
            periodOptions.add(amount + "元");
        }
    }

    private List<String> buildAmountList() {
        List<String> result = null;
        if (!TextUtils.isEmpty(minAmount) && !TextUtils.isEmpty(maxAmount)) {
            // Integer.valueOf throws NumberFormatException if the extracted text is not an
            // integer.
            Integer min = Integer.valueOf(RegularUtil.extractNumber(minAmount));
            Integer max = Integer.valueOf(RegularUtil.extractNumber(maxAmount));
            result = new ArrayList<>();
            // Steps from min to max inclusive. Min 1000, max 3000 and step 1000 give
            // "1000","2000","3000". A max that is off the step grid is not listed: max 2500 stops
            // at "2000".
            for (int i = min; i <= max; i += amountStep) {
                result.add(String.valueOf(i));
            }
        }
        return result;
    }
}
