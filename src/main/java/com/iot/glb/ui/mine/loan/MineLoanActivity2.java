/*
 * Lets the user switch between three application lists, each in its own fragment inside a
 * ViewPager, using three tab TextViews above it. selectTab keeps the tab highlight in step with
 * the page index, and the optional "category" intent extra picks the starting page. The click and
 * page-change listeners are built with this activity so they can change tabs and pages.
 */
package com.iot.glb.ui.mine.loan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.adapter.LoanFragmentAdapter;
import com.iot.glb.base.BaseTitleActivity;

import java.util.ArrayList;

//个人中心-我的贷款
public class MineLoanActivity2 extends BaseTitleActivity {
    ViewPager viewPager;
    private TextView speedTab,bigTab,cardTab;//三种申请方式对应顶部滑动导航条
    private LoanFragmentAdapter pagerAdapter;//ViewPager的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_loan2);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("我的申请");
        speedTab.setSelected(true);//一开始选中速贷tab
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        // The order of this list fixes the page indexes (0 speed, 1 big, 2 card), which must match
        // the cases in selectTab and the category values.
        ArrayList<Fragment> data = new ArrayList<>();
        data.add(new SpeedLoanFragment());//速贷
        data.add(new BigLoanFragment());//大额贷款
        data.add(new CardLoanFragment());//信用卡
        pagerAdapter = new LoanFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(data);
        viewPager.setAdapter(pagerAdapter);
        //根据传入的category切换到对应tab
        Bundle bundle=getIntent().getExtras();
        // category drives both the highlight and the page. For example, category 2 selects cardTab
        // and shows CardLoanFragment. ViewPager clamps an out-of-range index to a valid page, but
        // selectTab ignores such a value.
        if (bundle!=null&&bundle.containsKey("category")){
            int category=bundle.getInt("category");
            selectTab(category);
            viewPager.setCurrentItem(category);
        }
    }

    @Override
    protected void setListenner() {
        speedTab.setOnClickListener(new SpeedTabClickListener(this));
        bigTab.setOnClickListener(new BigTabClickListener(this));
        cardTab.setOnClickListener(new CardTabClickListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        speedTab= (TextView) findViewById(R.id.mine_speed);
        bigTab= (TextView) findViewById(R.id.mine_big);
        cardTab= (TextView) findViewById(R.id.mine_card);
        viewPager= (ViewPager) findViewById(R.id.person_viewpager);
    }

    //实现顶部滑动导航条的对应效果
    final void selectTab(int flag){
        switch (flag){
            case 0:
                speedTab.setSelected(true);
                bigTab.setSelected(false);
                cardTab.setSelected(false);
                break;
            case 1:
                speedTab.setSelected(false);
                bigTab.setSelected(true);
                cardTab.setSelected(false);
                break;
            case 2:
                speedTab.setSelected(false);
                bigTab.setSelected(false);
                cardTab.setSelected(true);
                break;
        }
    }
}
