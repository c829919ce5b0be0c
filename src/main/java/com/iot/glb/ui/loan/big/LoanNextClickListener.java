package com.iot.glb.ui.loan.big;

import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;

import static com.iot.glb.ui.loan.big.ApplyForm.shown;

/**
 * 下一步: checks the answers (the car rows only while shown), copies them into the borrower of
 * activity.apply (the fields restoreBorrowerData reads back) and submits the application (reply
 * arg1 1).
 */
class LoanNextClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    LoanNextClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cardNo = activity.creditCardNoEdit.getText().toString().trim();
        String carMoney = activity.carMoneyEdit.getText().toString().trim();
        if (activity.selectedCreditCard == -1) {
            activity.showToastShort("请选择是否有信用卡");
        } else if (activity.selectedCreditCard == 1 && TextUtils.isEmpty(cardNo)) {
            activity.showToastShort("请输入信用卡卡号");
        } else if (activity.selectedHouse == -1) {
            activity.showToastShort("请选择现住房类型");
        } else if (activity.selectedCar == -1) {
            activity.showToastShort("请选择车产情况");
        } else if (shown(activity.carOwnedLayout) && activity.selectedCarNo == -1) {
            activity.showToastShort("请选择车牌所在地");
        } else if (shown(activity.carPledgeLayout) && TextUtils.isEmpty(carMoney)) {
            activity.showToastShort("请输入车辆价值");
        } else if (shown(activity.carUserLayout) && activity.selectedCarUse == -1) {
            activity.showToastShort("请选择车的用途");
        } else if (shown(activity.carTimeLayout) && activity.selectedCarTime == -1) {
            activity.showToastShort("请选择车的年限");
        } else if (activity.selectedLoanRecord == -1) {
            activity.showToastShort("请选择是否贷过款");
        } else if (activity.selectedCredit == -1) {
            activity.showToastShort("请选择个人信用情况");
        } else {
            SignMoneyGlodMessage borrower = ApplyForm.borrowerOf(activity.apply);
            borrower.setHavacreditcard(activity.hasCreditCardView.getText().toString());
            borrower.setCardno(activity.selectedCreditCard == 1 ? cardNo : "");
            borrower.setHavahouse(activity.houseTypeView.getText().toString());
            borrower.setHavacar(activity.carTypeView.getText().toString());
            borrower.setVehicleaddress(shown(activity.carOwnedLayout) ? activity.carNoView.getText().toString() : "");
            borrower.setCarvalue(shown(activity.carPledgeLayout) ? carMoney : "");
            borrower.setCaruse(shown(activity.carUserLayout) ? activity.carUserView.getText().toString() : "");
            borrower.setCarage(shown(activity.carTimeLayout) ? activity.carTimeView.getText().toString() : "");
            borrower.setSuccessloan(activity.loanRecordView.getText().toString());
            borrower.setCreditsituation(activity.creditView.getText().toString());
            activity.showLoadingDialog();
            HttpRequestUtils.loadApplyResult(activity.apply, activity, activity.mUiHandler, activity.tag, 1);
        }
    }
}
