package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * 学生 tab: searches again from page 1 for products for students (filter "2"), keeping the picked amount
 * and term.
 */
class ScooleTabClickListener implements View.OnClickListener {

    private final LittleLoanActivity activity;

    ScooleTabClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.scooleTab.isSelected()) {
            return;
        }
        activity.selectTab(2);
        activity.keyword = "2";
        activity.reloadProducts(activity.selectedDateIndex == -1 ? "" : activity.selectedDate,
                activity.selectedMoneyIndex == -1 ? "" : activity.selectedMoney);
    }
}
