package com.iot.glb.ui.mine.loan;

import android.view.View;

/**
 * The 大额贷款 tab: page 1 of MineLoanActivity2.
 */
public class BigTabClickListener implements View.OnClickListener {
    private final MineLoanActivity2 activity;

    public BigTabClickListener(MineLoanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
        activity.viewPager.setCurrentItem(1);
    }
}
