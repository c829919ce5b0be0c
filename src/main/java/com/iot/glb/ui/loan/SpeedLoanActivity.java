/*
 * Hosts two loan pages in a ViewPager under two tabs and keeps the selected tab and the current
 * page in step, whichever one the user changes. setUpDatas builds the pages. When the activity is
 * launched from a link, it also stores the link's mediacode query parameter in UserInfoPref. Tab
 * taps record statistics before switching pages. The title bar's right button opens a help page in
 * UrlJumpActivity.
 */
package com.iot.glb.ui.loan;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.main.AppCenterViewPagerAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.CustomRadioButtonNew;

import java.util.ArrayList;

public class SpeedLoanActivity extends BaseTitleActivity {
    private CustomRadioButtonNew activityTab, messageTab;
    private ViewPager viewPager;
    private AppCenterViewPagerAdapter pagerAdapter;

    @Override
    protected void setUpDatas() {
        mTitle.setText("我要贷款");
        // The first tab starts selected to match page 0, which the ViewPager shows first.
        activityTab.setSelected(true);
        // ViewPager raises limits below 1 to 1, so with two pages the other fragment is still
        // created next to the current one.
        viewPager.setOffscreenPageLimit(0);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SpeedLoanFragment());
        fragmentList.add(new SpeedLoanBeFinishFragment());
        pagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // 记录启动链接中携带的渠道码
        Uri data = getIntent().getData();
        if (data != null) {
            // Only a non-empty code overwrites the stored values. For example, mediacode=abc
            // stores "abc" as both the media code and the static media code.
            String mediaCode = data.getQueryParameter("mediacode");
            if (!TextUtils.isEmpty(mediaCode)) {
                UserInfoPref.getInstance().setMediaCode(mediaCode);
                UserInfoPref.getInstance().setStaticMediaCode(mediaCode);
                LogUtil.Log.debug("MediaStatic", "mediacode : " + mediaCode);
            }
        }
    }

    @Override
    protected void setListenner() {
        activityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic("fastloan_btn", "极速贷款按钮");
                loadStaticView("fast_loan_page", "极速贷款页面");
                // selectTab is called directly because onPageSelected fires only when the page
                // actually changes.
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });
        messageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic("hotloan_btn", "热门贷款按钮");
                loadStaticView("hot_loan_page", "其他贷款页面");
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });
        // Keeps the tabs in step when the user swipes between pages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.want_loan_question_btn.getCode(), pageUrl == null ? ""
                        : pageUrl.get("title") + "_" + ClickBtNameAndvalue.want_loan_question_btn.getName());
                Bundle bundle=new Bundle();
                // UrlJumpActivity receives the category title, the help page address, and this
                // activity's tag as type.
                bundle.putString("category","常见问题");
                bundle.putString("url","http://help.example:10080/iotglb-openapi/html/app_html/helpcenter_jqb.html");
                bundle.putString("type",tag);
                startActivity(UrlJumpActivity.class,bundle);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_speed_loan_new;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        activityTab = (CustomRadioButtonNew) findViewById(R.id.mine_activity);
        messageTab = (CustomRadioButtonNew) findViewById(R.id.mine_message);
        viewPager = (ViewPager) findViewById(R.id.person_viewpager);
    }

    /**
     * Positions other than 0 and 1 leave both tabs unchanged.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                activityTab.setSelected(true);
                messageTab.setSelected(false);
                break;
            case 1:
                activityTab.setSelected(false);
                messageTab.setSelected(true);
                break;
        }
    }
}
