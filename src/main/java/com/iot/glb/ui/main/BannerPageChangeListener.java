package com.iot.glb.ui.main;

import android.support.v4.view.ViewPager;

/**
 * Moves the banner indicator with the banner pages.
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeActivity activity;

    public BannerPageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.bannerIndicator.setSeletion(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
