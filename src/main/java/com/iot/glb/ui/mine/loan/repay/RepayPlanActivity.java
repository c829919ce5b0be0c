/*
 * Hosts the two repayment-plan pages of one loan in a ViewPager, with the repayable page at index
 * 0 and the settled page at index 1. Both pages are built from the loan passed in under
 * "loan_list". A tab click moves the pager, and a swipe moves the tab selection. Both go through
 * selectTab, so the selected tab and the current page stay in step.
 */
package com.iot.glb.ui.mine.loan.repay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.LoanList;
import com.iot.glb.ui.main.AppCenterViewPagerAdapter;
import com.iot.glb.widght.CustomRadioButtonNew;

import java.util.ArrayList;

/**
 * 还款计划
 */
public class RepayPlanActivity extends BaseTitleActivity {

    private ViewPager viewPager;
    private CustomRadioButtonNew tabCanRepay;
    private CustomRadioButtonNew tabRepayed;

    private LoanList loanList;

    private AppCenterViewPagerAdapter pagerAdapter;


    @Override
    protected void setUpDatas() {
        mTitle.setText("还款计划");
        setWhiteTheme();

        Bundle bundle = getIntent().getExtras();
        // If the key is present but its value is null, this throws. The loan is then handed to
        // both pages.
        if (bundle != null && bundle.containsKey("loan_list")) {
            loanList = (LoanList) getIntent().getExtras().getSerializable("loan_list");
            if (loanList == null) {
                throw new IllegalArgumentException("贷款list不能为空");
            }
        }

        // Index 0 is shown first, so its tab starts selected.
        tabCanRepay.setSelected(true);
        viewPager.setOffscreenPageLimit(0);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order here fixes the indexes that selectTab, the tab listeners and onPageSelected
        // rely on.
        fragments.add(CanRepayFragment.newInstance(loanList));
        fragments.add(RepayedFragment.newInstance(loanList));

        pagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabCanRepay.setText("可还款");
        tabRepayed.setText("已结清");

    }

    @Override
    protected void setListenner() {
        tabCanRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                // The tab state is set directly, and the page change that follows calls selectTab
                // again with the same index.
                viewPager.setCurrentItem(0);
            }
        });

        tabRepayed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the page changes by swiping as well as by a tab
                // click.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_mine_notice_new;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // setUpDatas and setListenner use the views found here, so this lookup must come first.
        tabCanRepay = (CustomRadioButtonNew) findViewById(R.id.mine_activity);
        tabRepayed = (CustomRadioButtonNew) findViewById(R.id.mine_message);
        viewPager = (ViewPager) findViewById(R.id.person_viewpager);

    }

    private void selectTab(int index) {
        // After a call with 0 or 1, exactly one tab is selected. Any other index leaves both tabs
        // unchanged.
        switch (index) {

            case 0:
                tabCanRepay.setSelected(true);
                tabRepayed.setSelected(false);
                break;

            case 1:
                tabCanRepay.setSelected(false);
                tabRepayed.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
