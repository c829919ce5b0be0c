package com.iot.glb.ui.loan.speed;

import android.text.TextUtils;
import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.RegularUtil;

/**
 * 下一步: checks the form and builds the application into activity.apply for the product, amount
 * and term passed in. Without a session it signs in with the SMS code first (reply arg1 1, which
 * goes on to apply); signed in, it applies at once (reply arg1 2).
 */
class NextClickListener implements View.OnClickListener {

    private final RealProductActivity activity;

    NextClickListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        String code = activity.codeEdit.getText().toString().trim();
        String name = activity.nameEdit.getText().toString().trim();
        // The code row is hidden when a session token exists.
        boolean needCode = activity.messageLayout.getVisibility() == View.VISIBLE;
        if (!RegularUtil.isMobile(phone)) {
            activity.showToastShort("请输入正确的手机号码");
        } else if (needCode && TextUtils.isEmpty(code)) {
            activity.showToastShort("请输入验证码");
        } else if (TextUtils.isEmpty(name)) {
            activity.showToastShort("请输入姓名");
        } else {
            SignMoneyGlodMessage borrower = new SignMoneyGlodMessage();
            borrower.setMobile(phone);
            borrower.setName(name);
            borrower.setUsertype(activity.getResources().getStringArray(R.array.job_type3)[activity.selectedJobType]);
            LoanForm form = new LoanForm();
            form.setLoanamount(activity.loanMoney);
            form.setLoanlong(activity.loanLimit);
            form.setProducttypeId("0");
            form.setProductId(activity.product.getId());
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
