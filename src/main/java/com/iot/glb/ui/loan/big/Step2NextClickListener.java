package com.iot.glb.ui.loan.big;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.SignMoneyGlodMessage;

/**
 * 下一步: checks the rows shown (salaried or company), copies the answers into the borrower of
 * activity.apply and opens step 3 with it.
 */
class Step2NextClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    Step2NextClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean salaried = activity.workLayout1.getVisibility() == View.VISIBLE;
        String income = activity.monthlyIncomeInput.getText().toString().trim();
        String flow = activity.flowTimeInput.getText().toString().trim();
        String city = activity.workCityView.getText().toString().trim();
        if (salaried && activity.incomePatternIndex == -1) {
            activity.showToastShort("请选择收入形式");
        } else if (salaried && TextUtils.isEmpty(income)) {
            activity.showToastShort("请输入月收入");
        } else if (salaried && activity.workTimeIndex == -1) {
            activity.showToastShort("请选择工作时间");
        } else if (!salaried && activity.businessTimeIndex == -1) {
            activity.showToastShort("请选择经营时长");
        } else if (!salaried && activity.licenseTimeIndex == -1) {
            activity.showToastShort("请选择营业执照时间");
        } else if (!salaried && TextUtils.isEmpty(flow)) {
            activity.showToastShort("请输入最近半年流水");
        } else if (!salaried && activity.businessPlaceIndex == -1) {
            activity.showToastShort("请选择经营场所");
        } else if (activity.socialSecurityIndex == -1) {
            activity.showToastShort("请选择是否有社保");
        } else if (activity.housingFundIndex == -1) {
            activity.showToastShort("请选择是否有公积金");
        } else if (TextUtils.isEmpty(city)) {
            activity.showToastShort("请选择工作城市");
        } else {
            SignMoneyGlodMessage borrower = ApplyForm.borrowerOf(activity.apply);
            if (salaried) {
                borrower.setIncomepatton(activity.incomePatternView.getText().toString());
                borrower.setIncome(income);
                borrower.setCurrentlong(activity.workTimeView.getText().toString());
            } else {
                borrower.setBusinesslong(activity.businessTimeView.getText().toString());
                borrower.setLicenselong(activity.licenseTimeView.getText().toString());
                borrower.setEnterjour(flow);
                borrower.setRegistaddress(activity.businessPlaceView.getText().toString());
            }
            if (activity.companyTypeIndex != -1) {
                borrower.setCompanytype(activity.companyTypeView.getText().toString());
            }
            borrower.setHavaresersecur(activity.socialSecurityView.getText().toString());
            borrower.setHavareserfund(activity.housingFundView.getText().toString());
            borrower.setCitycode(city);
            Bundle bundle = new Bundle();
            bundle.putSerializable("apply", activity.apply);
            activity.startActivity(LoanStep3Activity.class, bundle);
        }
    }
}
