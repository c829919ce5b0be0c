package com.iot.glb.ui.loan.big;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.CreditApplication;

/**
 * 立即申请: hands the product, amount and term to the application form (LoanStep1Activity reads
 * product, product_id, loan_money, loan_limit and interestList from CreditApplication, and the
 * term, monthly payment and total interest from the extras).
 */
class ApplyClickListener implements View.OnClickListener {

    private final ProductDetailActivity activity;

    ApplyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String money = activity.moneyEdit.getText().toString().trim();
        if (activity.selectedInterest == null) {
            activity.showToastShort("加载失败");
        } else if (TextUtils.isEmpty(money)) {
            activity.showToastShort("请输入借款金额");
        } else {
            CreditApplication.put("product", activity.product);
            CreditApplication.put("product_id", activity.getIntent().getExtras().getString("product_id"));
            CreditApplication.put("loan_money", money);
            CreditApplication.put("loan_limit", activity.selectedInterest.getCreditdate());
            CreditApplication.put("interestList", activity.interestList);
            Bundle bundle = new Bundle();
            bundle.putParcelable("interest", activity.selectedInterest);
            bundle.putString("loan_month_money", activity.monthMoneyText.getText().toString());
            bundle.putString("total_interest", activity.interestText.getText().toString());
            activity.startActivity(LoanStep1Activity.class, bundle);
        }
    }
}
