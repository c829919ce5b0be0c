package com.iot.glb.ui.mine.loan;

import android.view.View;

/**
 * The 速贷 tab: page 0 of MineLoanActivity2.
 */
public class SpeedTabClickListener implements View.OnClickListener {
    private final MineLoanActivity2 activity;

    public SpeedTabClickListener(MineLoanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
        activity.viewPager.setCurrentItem(0);
    }
}
