package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * 上班族 tab: searches again from page 1 for products for employees (filter "1"), keeping the picked amount
 * and term.
 */
class ShangbanTabClickListener implements View.OnClickListener {

    private final LittleLoanActivity activity;

    ShangbanTabClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shangbanTab.isSelected()) {
            return;
        }
        activity.selectTab(1);
        activity.keyword = "1";
        activity.reloadProducts(activity.selectedDateIndex == -1 ? "" : activity.selectedDate,
                activity.selectedMoneyIndex == -1 ? "" : activity.selectedMoney);
    }
}
