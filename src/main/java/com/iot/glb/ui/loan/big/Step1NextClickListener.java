package com.iot.glb.ui.loan.big;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.utils.RegularUtil;

/**
 * 下一步: checks step 1 and builds the application into activity.apply. Without a session the SMS
 * code is checked first (reply arg1 1 signs in and opens step 2); signed in, step 2 opens at once.
 */
class Step1NextClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    Step1NextClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString().trim();
        String code = activity.codeInput.getText().toString().trim();
        String name = activity.nameInput.getText().toString().trim();
        String idCard = activity.idCardInput.getText().toString().trim();
        String money = activity.loanMoneyInput.getText().toString().trim();
        // The code row is hidden when a session token exists.
        boolean needCode = activity.messageLayout.getVisibility() == View.VISIBLE;
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
        } else if (needCode && TextUtils.isEmpty(code)) {
            activity.showToastShort("请输入验证码");
        } else if (TextUtils.isEmpty(name)) {
            activity.showToastShort("请输入姓名");
        } else if (!RegularUtil.isIdCard(idCard)) {
            activity.showToastShort("请输入正确的身份证号码");
        } else if (activity.jobTypeIndex == -1) {
            activity.showToastShort("请选择职业");
        } else if (activity.loanUseIndex == -1) {
            activity.showToastShort("请选择借款用途");
        } else if (TextUtils.isEmpty(money)) {
            activity.showToastShort("请输入借款金额");
        } else if (activity.selectedInterest == null) {
            activity.showToastShort("请选择借款期限");
        } else {
            SignMoneyGlodMessage borrower = new SignMoneyGlodMessage();
            borrower.setMobile(phone);
            borrower.setName(name);
            borrower.setIdcard(idCard);
            borrower.setUsertype(activity.jobTypeOptions[activity.jobTypeIndex]);
            // Step 2 shows the salaried rows for positions "0" and "3", the company rows otherwise.
            borrower.setZhiyePosition(String.valueOf(activity.jobTypeIndex));
            Product product = (Product) CreditApplication.get("product");
            LoanForm form = new LoanForm();
            form.setLoanamount(money);
            form.setLoanlong(activity.selectedInterest.getCreditdate());
            form.setProducttypeId((String) CreditApplication.get("product_id"));
            form.setProductId(product == null ? "" : product.getId());
            form.setModule(CreditApplication.hasKey("module") ? (String) CreditApplication.get("module") : "");
            activity.apply = new Apply();
            activity.apply.setLoanForm(form);
            activity.apply.setUserBorrower(borrower);
            if (needCode) {
                activity.sendLoginCode(phone, code);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("apply", activity.apply);
                activity.startActivity(LoanStep2Activity.class, bundle);
            }
        }
    }
}
