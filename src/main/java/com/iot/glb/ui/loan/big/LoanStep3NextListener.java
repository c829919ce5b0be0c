package com.iot.glb.ui.loan.big;

import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;

/**
 * 提交: checks the credit and asset answers, copies them into the borrower of activity.apply
 * (the same fields fillFormFromBorrower reads back) and submits the application (reply arg1
 * modeOne).
 */
class LoanStep3NextListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3NextListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cardNo = activity.creditCardNoInput.getText().toString().trim();
        if (activity.selectedCreditCardIndex == -1) {
            activity.showToastShort("请选择是否有信用卡");
        } else if (activity.selectedCreditCardIndex == 1 && TextUtils.isEmpty(cardNo)) {
            activity.showToastShort("请输入信用卡卡号");
        } else if (activity.selectedHouseIndex == -1) {
            activity.showToastShort("请选择房产情况");
        } else if (activity.selectedCarIndex == -1) {
            activity.showToastShort("请选择车产情况");
        } else if (activity.selectedMaritalIndex == -1) {
            activity.showToastShort("请选择婚姻情况");
        } else if (activity.selectedCreditIndex == -1) {
            activity.showToastShort("请选择信用情况");
        } else {
            SignMoneyGlodMessage borrower = ApplyForm.borrowerOf(activity.apply);
            borrower.setHavacreditcard(activity.creditCardText.getText().toString());
            borrower.setCardno(activity.selectedCreditCardIndex == 1 ? cardNo : "");
            borrower.setHavahouse(activity.houseText.getText().toString());
            borrower.setHavacar(activity.carText.getText().toString());
            borrower.setSuccessloan(activity.marriedText.getText().toString());
            borrower.setCreditsituation(activity.educationText.getText().toString());
            activity.showLoadingDialog();
            HttpRequestUtils.loadApplyResult(activity.apply, activity, activity.mUiHandler, activity.tag, activity.modeOne);
        }
    }
}
