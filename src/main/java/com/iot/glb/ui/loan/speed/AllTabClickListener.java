package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * 全部 tab: searches all products again from page 1 (no people filter), keeping the picked amount
 * and term.
 */
class AllTabClickListener implements View.OnClickListener {

    private final LittleLoanActivity activity;

    AllTabClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.allTab.isSelected()) {
            return;
        }
        activity.selectTab(0);
        activity.keyword = "";
        activity.reloadProducts(activity.selectedDateIndex == -1 ? "" : activity.selectedDate,
                activity.selectedMoneyIndex == -1 ? "" : activity.selectedMoney);
    }
}
