package com.iot.glb.ui.loan.big;

import android.view.View;

/**
 * 创业贷 tab: selects it and searches again from page 1 with index 2 (sent as selectedMoneyIndex
 * with every search). Before the amount and period defaults have loaded, only the tab changes;
 * the first search then uses it.
 */
class StartupLoanClickListener implements View.OnClickListener {

    private final CompanyLoanActivity activity;

    StartupLoanClickListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startupView.isSelected()) {
            return;
        }
        activity.creditView.setSelected(false);
        activity.mortgageView.setSelected(false);
        activity.startupView.setSelected(true);
        activity.selectedMoneyIndex = 2;
        if (activity.selectedMoney != null && activity.selectedLimit != null) {
            activity.showLoadingDialog();
            // Amounts are kept in units of 万 and searched in 元.
            activity.reloadProducts(activity.selectedLimit, Integer.parseInt(activity.selectedMoney) * 10000 + "");
        }
    }
}
