package com.iot.glb.adapter;

import android.support.v4.app.FragmentManager;

import com.iot.glb.ui.main.AppCenterViewPagerAdapter;

/**
 * Pages of "my applications" (speed, big and card loans); the same as AppCenterViewPagerAdapter.
 */
public class LoanFragmentAdapter extends AppCenterViewPagerAdapter {

    public LoanFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
