package com.iot.glb.ui.mine.loan;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab highlight of MineLoanActivity2 in step when the pages are swiped.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MineLoanActivity2 activity;

    public TabPageChangeListener(MineLoanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
