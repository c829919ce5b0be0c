/*
 * Home screen with three tabs over a ViewPager holding the home, credit-loan and mine fragments.
 * Tab clicks call selectPage, and the pager's page-change listener stores currentPage and syncs
 * the tab highlight, so swipes and taps end in the same state. setUpDatas also handles a splash-ad
 * jump, binds MessageService and registers for EventBus String events; onDestroy unbinds and
 * unregisters both. Back presses use currentPage to consult the visible fragment first, then
 * require a second press within two seconds to exit.
 */
package com.iot.glb.ui.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.BaseTitleFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SplashAdBean;
import com.iot.glb.ui.discover.supermarket.CreditLoanFragment;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.service.MessageService;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.widght.CustomRadioButton;
import com.iot.glb.widght.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */
public class MainActivity extends BaseStaticActivity {
    public CustomRadioButton homeTab;
    public CustomRadioButton creditTab;
    public CustomRadioButton mineTab;
    private CustomRadioButton extraTab;
    private ViewPager contentPager;
    private AppCenterViewPagerAdapter pagerAdapter;

    @Override
    protected void setUpViews() {
        homeTab = (CustomRadioButton) findViewById(R.id.rb_home);
        creditTab = (CustomRadioButton) findViewById(R.id.rb_creditcard);
        mineTab = (CustomRadioButton) findViewById(R.id.rb_pic);
        contentPager = (ParentViewPager) findViewById(R.id.appcenter_viewpager);
    }

    @Override
    protected void setUpDatas() {
        // Opens the ad's target screen when the intent carries a splash_jump extra and the user is
        // logged in; its return value is not used here.
        handleSplashJump();
        Intent intent = new Intent(this, MessageService.class);
        bindService(intent, messageServiceConnection, Context.BIND_AUTO_CREATE);
        // List order fixes the page indices used by the tabs, the listener and the event handlers:
        // 0 home, 1 credit loan, 2 mine.
        fragmentList = new ArrayList<>();
        fragmentList.add(MainFragment.newInstance());
        fragmentList.add(CreditLoanFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        contentPager.setOffscreenPageLimit(0);
        pagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragmentList);
        contentPager.setAdapter(pagerAdapter);
        selectPage(0);
        homeTab.setSelected(true);
        EventBus.getDefault().register(this);
        CreditApplication.getInstance().setPageName("home_page");
        // The credit tab is hidden when the SHOWACTIVITY flag is the string "false"; failing that,
        // it is hidden when state is "1", and otherwise it stays visible.
        if (CreditApplication.getInstance().hasKey("SHOWACTIVITY") && "false".equals(CreditApplication.getInstance().get("SHOWACTIVITY"))) {
            creditTab.setVisibility(View.GONE);
        } else if (CreditApplication.getInstance().hasKey("state")) {
            if ("1".equals(CreditApplication.getInstance().get("state"))) {
                creditTab.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void setListenner() {
        contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPage changes only here, so onKeyDown consults the page last reported by
                // the pager.
                currentPage = i;
                updateTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(0);
                loadStatic(ClickBtNameAndvalue.home_page_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.home_page_bt.getName());
                loadStaticView("home_page", "首页");
                CreditApplication.getInstance().setPageName("home_page");
            }
        });
        creditTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditApplication.getInstance();
                // Switching to the credit page happens only when checkLogin passes for this
                // context.
                if (CreditApplication.checkLogin(context))
                    selectPage(1);
            }
        });
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.home_mine_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.home_mine_bt.getName());
                loadStaticView("mine_page", "我的");
                CreditApplication.getInstance().setPageName("mine_page");
                selectPage(2);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_home;
    }

    /**
     * Smooth-scrolls to the page; tab highlight and currentPage follow through the page-change
     * listener.
     */
    public void selectPage(int index) {
        contentPager.setCurrentItem(index, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, MessageService.class);
        // Pairs with the bindService and EventBus registration made in setUpDatas.
        unbindService(messageServiceConnection);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the back press that last showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Both callbacks do nothing; the object is kept so onDestroy can unbind the same connection.
     */
    private ServiceConnection messageServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private int currentPage = 0;
    private ArrayList<Fragment> fragmentList;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the visible page is a BaseTitleFragment whose isLoadMoreEnabled is true, back is
            // consumed with no toast and no exit.
            if (fragmentList.get(currentPage) instanceof BaseTitleFragment) {
                BaseTitleFragment fragment = (BaseTitleFragment) fragmentList.get(currentPage);
                if (fragment.isLoadMoreEnabled()) {
                    return true;
                }
            }
            // E.g. a first press at 10000 ms shows the toast and stores 10000; a press at 11500
            // (1500 later) exits, while one at 12500 shows the toast again and restarts the
            // window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent i = new Intent();
                // Before finishing, a broadcast with a fixed exit action is sent for any receivers
                // registered for it.
                i.setAction("com.example.scoolmate.exit");
                sendBroadcast(i);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Highlights one tab; positions 2 and 3 both select mineTab, and any other value leaves the
     * tabs unchanged.
     */
    private void updateTabSelection(int position) {
        switch (position) {
            case 0:
                homeTab.setSelected(true);
                creditTab.setSelected(false);
                mineTab.setSelected(false);
                break;
            case 1:
                homeTab.setSelected(false);
                creditTab.setSelected(true);
                mineTab.setSelected(false);
                break;
            case 2:
                homeTab.setSelected(false);
                creditTab.setSelected(false);
                mineTab.setSelected(true);
                break;
            case 3:
                homeTab.setSelected(false);
                creditTab.setSelected(false);
                mineTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus hands every posted String to both subscriber methods here; each one reacts only to
     * its own value.
     */
    @Subscribe
    public void exitLogin(String msg) {
        if ("exit".equals(msg)) {
            selectPage(0);
        }

    }

    @Subscribe
    public void jumpToCreditLoan(String msg) {
        if ("jump_to_creditloan".equals(msg)) {
            selectPage(1);
        }
    }


    /**
     * True only when a running process named like this package reports foreground importance; a
     * null process list counts as not in front.
     */
    public boolean isAppForeground() {//获取当前app是否处于前台
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 with RESULT_OK is forwarded to MainAuthorizationJumpUtils; other
        // results reach only the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, context);
        }
    }

    /**
     * Returns true when a splash jump was started; false when the extra is missing, the user is
     * not logged in, or the ad type is neither "1" nor "2".
     */
    public boolean handleSplashJump() {
        boolean result = false;
        if (getIntentBundle(getIntent()) != null && getIntentBundle(getIntent()).get("splash_jump") != null) {
            if (CreditApplication.checkLogin(context)) {
                Bundle splahBundle = getIntentBundle(getIntent());
                SplashAdBean splashAdBean = (SplashAdBean) splahBundle.getParcelable("splash_jump");
                switch (splashAdBean.getType()) {
                    case "1"://超链接
                        Bundle bundle1 = new Bundle();
                        // Type "1": the ad's bak value is passed as the url for UrlJumpActivity.
                        bundle1.putString("url", splashAdBean.getBak());
                        startActivity(UrlJumpActivity.class, bundle1);
                        result = true;
                        break;
                    case "2"://产品
                        AuthStatus authStatus = FileUtil.getAuthStatus();
                        Product item = new Product();
                        item.setProducttag(splashAdBean.getProductid());
                        // Entry type and product tag are stored on the application before any
                        // authentication screen opens.
                        CreditApplication.getInstance().setEntryType("1");
                        CreditApplication.getInstance().setProductTag(item.getProducttag());
                        // Passes request code 2; when jumpToAuthentication returns false the
                        // product detail opens directly, otherwise no detail screen is opened
                        // here.
                        if (!MainAuthorizationJumpUtils.jumpToAuthentication(authStatus, this, 2, null)) {
                            Bundle born = new Bundle();
                            born.putParcelable("product", item);
                            Intent intent = new Intent(context, ApiLoanDetailActivity.class);
                            intent.putExtras(born);
                            context.startActivity(intent);
                        }
                        // Type "2" reports true whichever screen was opened.
                        result = true;
                        break;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
