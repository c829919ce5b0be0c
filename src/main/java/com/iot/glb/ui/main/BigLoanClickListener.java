package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.ui.loan.big.CompanyLoanActivity;

/**
 * 大额贷款 entry of the home header.
 */
public class BigLoanClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public BigLoanClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivitywithnoBundle(CompanyLoanActivity.class);
    }
}
