package com.iot.glb.ui.loan;

import android.text.TextUtils;
import android.view.View;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.RegularUtil;

/**
 * 下一步: checks the form, builds the application into activity.apply, then either signs in with
 * the SMS code (reply arg1 1, which goes on to apply) or, already signed in, applies at once
 * (reply arg1 2).
 */
class NextClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    NextClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        String code = activity.codeEdit.getText().toString().trim();
        String name = activity.nameEdit.getText().toString().trim();
        String idCard = activity.idEdit.getText().toString().trim();
        // The code row is hidden when a session token exists.
        boolean needCode = activity.messageLinear.getVisibility() == View.VISIBLE;
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
        } else if (needCode && !phone.equals(activity.cachedPhone)) {
            activity.showToastShort("请先获取验证码");
        } else if (needCode && TextUtils.isEmpty(code)) {
            activity.showToastShort("请输入验证码");
        } else if (TextUtils.isEmpty(name)) {
            activity.showToastShort("请输入姓名");
        } else if (!RegularUtil.isIdCard(idCard)) {
            activity.showToastShort("请输入正确的身份证号码");
        } else if (activity.selectedJobIndex == -1) {
            activity.showToastShort("请选择职业");
        } else if (activity.selectedUseIndex == -1) {
            activity.showToastShort("请选择借款用途");
        } else if (activity.selectedInterest == null) {
            activity.showToastShort("请选择借款期限");
        } else {
            SignMoneyGlodMessage borrower = new SignMoneyGlodMessage();
            borrower.setMobile(phone);
            borrower.setName(name);
            borrower.setIdcard(idCard);
            borrower.setUsertype(activity.jobTypes[activity.selectedJobIndex]);
            borrower.setZhiyePosition(String.valueOf(activity.selectedJobIndex));
            LoanForm form = new LoanForm();
            form.setLoanamount(activity.moneyEdit.getText().toString().trim());
            form.setLoanlong(activity.selectedInterest.getCreditdate());
            form.setProducttypeId((String) CreditApplication.get("product_id"));
            form.setProductId(activity.product == null ? "" : activity.product.getId());
            form.setModule(CreditApplication.hasKey("module") ? (String) CreditApplication.get("module") : "");
            activity.apply = new Apply();
            activity.apply.setLoanForm(form);
            activity.apply.setUserBorrower(borrower);
            activity.showLoadingDialog();
            if (needCode) {
                HttpRequestUtils.loadUserLogin(phone, code, "", "", "", "1", activity, activity.mUiHandler, activity.tag, 1);
            } else {
                HttpRequestUtils.loadApply(activity.apply, activity, activity.mUiHandler, activity.tag, 2);
            }
        }
    }
}
