package com.iot.glb.ui.mine.loan;

import android.view.View;

/**
 * The 信用卡 tab: page 2 of MineLoanActivity2.
 */
public class CardTabClickListener implements View.OnClickListener {
    private final MineLoanActivity2 activity;

    public CardTabClickListener(MineLoanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
        activity.viewPager.setCurrentItem(2);
    }
}
