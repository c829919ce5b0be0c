package com.iot.glb.ui.loan.speed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.CreditApplication;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.TemplateFiveActivity;

/**
 * 立即申请. On the small-loan page: signed in, the order search decides (reply arg1 1: a new
 * application or the form); not signed in, the form RealProductActivity opens. On the speed-loan
 * page: the product, amount and term go to the application form TemplateFiveActivity (it reads
 * product, product_id, loan_money, loan_limit and interestList from CreditApplication, and the
 * term, monthly figure and total interest from the extras).
 */
class ApplyClickListener implements View.OnClickListener {

    private LittleLoanDetailActivity littleLoan;
    private SpeedLoanDetailActivity speedLoan;

    ApplyClickListener(LittleLoanDetailActivity activity) {
        this.littleLoan = activity;
    }

    ApplyClickListener(SpeedLoanDetailActivity activity) {
        this.speedLoan = activity;
    }

    @Override
    public void onClick(View v) {
        if (littleLoan != null) {
            applyLittleLoan(littleLoan);
        } else {
            applySpeedLoan(speedLoan);
        }
    }

    private static void applyLittleLoan(LittleLoanDetailActivity activity) {
        String money = activity.moneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            activity.showToastShort("请输入借款金额");
        } else if (!TextUtils.isEmpty(UserInfoPref.getInstance().getMemberToken())) {
            activity.loadSearchOrder();
        } else {
            if (!TextUtils.isEmpty(activity.imageClickId)) {
                activity.product.setImageclickid(activity.imageClickId);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", activity.product);
            bundle.putString("loan_money", money);
            bundle.putString("loan_limit", activity.loanLimit);
            activity.startActivity(RealProductActivity.class, bundle);
        }
    }

    private static void applySpeedLoan(SpeedLoanDetailActivity activity) {
        String money = activity.moneyEdit.getText().toString().trim();
        if (activity.selectedInterest == null) {
            activity.showToastShort("加载失败");
        } else if (TextUtils.isEmpty(money)) {
            activity.showToastShort("请输入借款金额");
        } else {
            if (!TextUtils.isEmpty(activity.imageClickId)) {
                activity.product.setImageclickid(activity.imageClickId);
            }
            CreditApplication.put("product", activity.product);
            CreditApplication.put("product_id", activity.productId);
            CreditApplication.put("loan_money", money);
            CreditApplication.put("loan_limit", activity.selectedInterest.getCreditdate());
            CreditApplication.put("interestList", activity.interests);
            Bundle bundle = new Bundle();
            bundle.putParcelable("interest", activity.selectedInterest);
            bundle.putString("loan_month_money", activity.monthMoneyView.getText().toString());
            bundle.putString("total_interest", activity.interestView.getText().toString());
            activity.startActivity(TemplateFiveActivity.class, bundle);
        }
    }
}
