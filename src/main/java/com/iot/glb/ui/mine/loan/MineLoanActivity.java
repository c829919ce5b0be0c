/*
 * Hosts the user's two application lists in a ViewPager, with the speed loan list at page 0 and
 * the credit loan list at page 1, under two text tabs whose selected state follows the current
 * page. Tapping a tab moves the pager and records a statistics event, while swiping only updates
 * the tabs. setUpDatas uses the views looked up in setUpViews, so the base class must call
 * setUpViews first.
 */
package com.iot.glb.ui.mine.loan;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.ui.main.AppCenterViewPagerAdapter;

import java.util.ArrayList;

public class MineLoanActivity extends BaseTitleActivity {

    private ViewPager viewPager;

    private TextView bigTab;

    private TextView cardTab;

    private AppCenterViewPagerAdapter pagerAdapter;

    @Override
    protected void setUpDatas() {
        mTitle.setText("我的申请");
        bigTab.setSelected(true);
        setWhiteTheme();

        // ViewPager raises any limit below 1 to 1, so with two pages both fragments can still be
        // created together.
        viewPager.setOffscreenPageLimit(0);

        // The order of this list fixes the page indices that selectTab and setCurrentItem use: 0
        // for speed loans, 1 for credit loans.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MySpeedLoanFragment());//我的极速贷款
        fragments.add(new MyCreditLoanFragment());//我的信用贷款

        pagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setListenner() {
        // A tap updates the tab, then moves the pager, which fires onPageSelected and calls
        // selectTab again with the same index; the repeat is harmless.
        bigTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                viewPager.setCurrentItem(0);
                loadStatic("mine_speed_loan", "我的极速贷款");
            }
        });
        cardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1);
                loadStatic("mine_credit_loan", "我的信用贷款");
            }
        });

        // Swiping only re-selects the tab and records no statistics event, unlike a tab tap.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_mine_loan_new;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        bigTab = (TextView) findViewById(R.id.mine_big);
        cardTab = (TextView) findViewById(R.id.mine_card);
        viewPager = (ViewPager) findViewById(R.id.person_viewpager);
    }

    /**
     * Any index other than 0 or 1 leaves both tabs as they are.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                bigTab.setSelected(true);
                cardTab.setSelected(false);
                break;
            case 1:
                bigTab.setSelected(false);
                cardTab.setSelected(true);
                break;
        }
    }


}
