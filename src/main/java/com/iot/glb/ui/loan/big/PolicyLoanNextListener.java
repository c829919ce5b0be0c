package com.iot.glb.ui.loan.big;

import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;

/**
 * 提交: checks the answers (the insurance rows only while shown), copies them into the borrower of
 * activity.apply (the fields fillFormFromBorrower reads back) and submits the application (reply
 * arg1 modeOne).
 */
class PolicyLoanNextListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanNextListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cardNo = activity.creditCardNoInput.getText().toString().trim();
        String period = activity.insurancePeriodInput.getText().toString().trim();
        String issue = activity.issueInput.getText().toString().trim();
        String issueMoney = activity.issueMoneyInput.getText().toString().trim();
        // Position 1 (寿险) shows the type row; positions 1 and 2 show the period and payment rows.
        boolean typeShown = activity.insuranceLayoutOne.getVisibility() == View.VISIBLE;
        boolean detailShown = activity.insuranceLayoutTwo.getVisibility() == View.VISIBLE;
        if (activity.selectedCreditCardIndex == -1) {
            activity.showToastShort("请选择是否有信用卡");
        } else if (activity.selectedCreditCardIndex == 1 && TextUtils.isEmpty(cardNo)) {
            activity.showToastShort("请输入信用卡卡号");
        } else if (activity.selectedInsuranceIndex == -1) {
            activity.showToastShort("请选择是否有商业保险");
        } else if (typeShown && activity.selectedInsuranceTypeIndex == -1) {
            activity.showToastShort("请选择寿险类型");
        } else if (detailShown && (TextUtils.isEmpty(period) || TextUtils.isEmpty(issue) || TextUtils.isEmpty(issueMoney))) {
            activity.showToastShort("请完善保险信息");
        } else if (activity.selectedHouseIndex == -1) {
            activity.showToastShort("请选择房产情况");
        } else if (activity.selectedCarIndex == -1) {
            activity.showToastShort("请选择车产情况");
        } else if (activity.selectedLoanRecordIndex == -1) {
            activity.showToastShort("请选择贷款经历");
        } else if (activity.selectedCreditIndex == -1) {
            activity.showToastShort("请选择信用情况");
        } else {
            SignMoneyGlodMessage borrower = ApplyForm.borrowerOf(activity.apply);
            borrower.setHavacreditcard(activity.creditCardText.getText().toString());
            borrower.setCardno(activity.selectedCreditCardIndex == 1 ? cardNo : "");
            borrower.setHavacommercialinsurance(activity.insuranceText.getText().toString());
            borrower.setLifeinsurancetype(typeShown ? activity.insuranceTypeText.getText().toString() : "");
            borrower.setInsuranceYear(detailShown ? period : "");
            borrower.setCommercialinsurancelong(detailShown ? issue : "");
            borrower.setMonthPay(detailShown ? issueMoney : "");
            borrower.setHavahouse(activity.houseText.getText().toString());
            borrower.setHavacar(activity.carText.getText().toString());
            borrower.setSuccessloan(activity.loanRecordText.getText().toString());
            borrower.setCreditsituation(activity.creditText.getText().toString());
            activity.showLoadingDialog();
            HttpRequestUtils.loadApplyResult(activity.apply, activity, activity.mUiHandler, activity.tag, activity.modeOne);
        }
    }
}
