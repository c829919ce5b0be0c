package com.iot.glb.ui.loan.big;

import android.view.View;

/**
 * 抵押贷 tab: selects it and searches again from page 1 with index 1 (sent as selectedMoneyIndex
 * with every search). Before the amount and period defaults have loaded, only the tab changes;
 * the first search then uses it.
 */
class MortgageLoanClickListener implements View.OnClickListener {

    private final CompanyLoanActivity activity;

    MortgageLoanClickListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mortgageView.isSelected()) {
            return;
        }
        activity.creditView.setSelected(false);
        activity.mortgageView.setSelected(true);
        activity.startupView.setSelected(false);
        activity.selectedMoneyIndex = 1;
        if (activity.selectedMoney != null && activity.selectedLimit != null) {
            activity.showLoadingDialog();
            // Amounts are kept in units of 万 and searched in 元.
            activity.reloadProducts(activity.selectedLimit, Integer.parseInt(activity.selectedMoney) * 10000 + "");
        }
    }
}
