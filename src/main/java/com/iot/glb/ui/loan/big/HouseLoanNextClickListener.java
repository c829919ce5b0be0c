package com.iot.glb.ui.loan.big;

import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;

import static com.iot.glb.ui.loan.big.ApplyForm.shown;

/**
 * 下一步: checks the answers (the house rows only while shown), copies them into the borrower of
 * activity.apply (the fields fillFormFromUser reads back) and submits the application (reply arg1
 * 1).
 */
class HouseLoanNextClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanNextClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cardNo = activity.creditCardNoInput.getText().toString().trim();
        String houseValue = activity.houseValueInput.getText().toString().trim();
        if (activity.selectedCreditCard == -1) {
            activity.showToastShort("请选择是否有信用卡");
        } else if (activity.selectedCreditCard == 1 && TextUtils.isEmpty(cardNo)) {
            activity.showToastShort("请输入信用卡卡号");
        } else if (activity.selectedHouseType == -1) {
            activity.showToastShort("请选择房产类型");
        } else if (shown(activity.row1) && activity.selectedHouseAge == -1) {
            activity.showToastShort("请选择房龄");
        } else if (shown(activity.row2) && TextUtils.isEmpty(houseValue)) {
            activity.showToastShort("请输入房产估值");
        } else if (shown(activity.row3) && activity.selectedHouseCert == -1) {
            activity.showToastShort("请选择是否有房产证");
        } else if (shown(activity.row4) && activity.selectedPlace == -1) {
            activity.showToastShort("请选择房产所在地");
        } else if (activity.selectedCar == -1) {
            activity.showToastShort("请选择车产情况");
        } else if (activity.selectedLoanRecord == -1) {
            activity.showToastShort("请选择是否贷过款");
        } else if (activity.selectedCredit == -1) {
            activity.showToastShort("请选择信用情况");
        } else {
            SignMoneyGlodMessage borrower = ApplyForm.borrowerOf(activity.apply);
            borrower.setHavacreditcard(activity.hasCreditCardText.getText().toString());
            borrower.setCardno(activity.selectedCreditCard == 1 ? cardNo : "");
            borrower.setHavahouse(activity.houseTypeText.getText().toString());
            borrower.setHouseage(shown(activity.row1) ? activity.houseAgeText.getText().toString() : "");
            borrower.setHousevalue(shown(activity.row2) ? houseValue : "");
            borrower.setHavehouselince(shown(activity.row3) ? activity.houseCertText.getText().toString() : "");
            borrower.setHouseaddress(shown(activity.row4) ? activity.placeText.getText().toString() : "");
            borrower.setHavacar(activity.carText.getText().toString());
            borrower.setSuccessloan(activity.loanRecordText.getText().toString());
            borrower.setCreditsituation(activity.creditText.getText().toString());
            activity.showLoadingDialog();
            HttpRequestUtils.loadApplyResult(activity.apply, activity, activity.mUiHandler, activity.tag, 1);
        }
    }
}
