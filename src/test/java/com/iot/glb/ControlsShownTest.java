package com.iot.glb;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The screens of the main route in their first state, drawn at 360x640dp: each view that the code
 * sets a click listener on, or types into, and leaves shown, has a size and lies within the screen
 * or within a scrolling parent.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ControlsShownTest extends AppTestBase {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /** Lays the window out at 720x1280 pixels and fails naming each control that a person can't see. */
    public static void assertControlsShown(String screen, View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        List<String> hidden = new ArrayList<>();
        collectHidden(root, hidden);
        assertTrue(screen + ": controls not shown: " + hidden, hidden.isEmpty());
    }

    private static void collectHidden(View view, List<String> hidden) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View scroller = scrollingParent(view);
            boolean within = scroller != null
                    ? scroller.getWidth() > 0 && scroller.getHeight() > 0 && scroller.isShown() && reachable(scroller)
                    : at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= WIDTH && at[1] + view.getHeight() <= HEIGHT;
            if (view.getWidth() <= 0 || view.getHeight() <= 0 || !within) {
                hidden.add(name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectHidden(group.getChildAt(i), hidden);
            }
        }
    }

    /** On the screen, or scrolled into it through the scrolling parents it lies in (a list on a pager's next page). */
    private static boolean reachable(View scroller) {
        View outer = scrollingParent(scroller);
        return onScreen(scroller) || outer != null && outer.getWidth() > 0 && outer.getHeight() > 0 && reachable(outer);
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] < WIDTH && at[1] < HEIGHT && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
    }

    private static View scrollingParent(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager) {
                return (View) p;
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName();
        }
    }

    // The start, the main tabs, login, register and reset (part 1).

    /** The launcher, then the splash advert it opens. */
    @org.junit.Test
    public void launcherAndSplashShowTheirControls() {
        com.iot.glb.ui.loading.LoadingActivity loading =
                org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.loading.LoadingActivity.class).setup().get();
        assertControlsShown("LoadingActivity", loading.getWindow().getDecorView());
        com.iot.glb.ui.splash.SplashAdActivity splash = next(loading, com.iot.glb.ui.splash.SplashAdActivity.class);
        assertControlsShown("SplashAdActivity", splash.getWindow().getDecorView());
    }

    /** A logged-in user's main screen on its first tab, home. */
    @org.junit.Test
    public void mainHomeTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090001");
        assertControlsShown("MainActivity home tab", main.getWindow().getDecorView());
    }

    /** The loan market tab (it asks for a logged-in user) with its first products. */
    @org.junit.Test
    public void mainLoanMarketTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090002");
        com.iot.glb.ui.discover.supermarket.MarketRoute.openMarket(main);
        elapse(1000);
        assertControlsShown("MainActivity loan market tab", main.getWindow().getDecorView());
    }

    /** The mine tab of a logged-in user. */
    @org.junit.Test
    public void mainMineTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090003");
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait) != null);
        elapse(1000);
        assertControlsShown("MainActivity mine tab", main.getWindow().getDecorView());
    }

    /** Login from the mine tab's head portrait: the SMS mode it opens in, then the password mode. */
    @org.junit.Test
    public void loginShowsItsControlsInBothModes() {
        com.iot.glb.ui.login.LoginActivity login = openLogin();
        assertControlsShown("LoginActivity SMS mode", login.getWindow().getDecorView());
        login.findViewById(com.duorong.jielema.R.id.mine_speed).performClick();
        assertControlsShown("LoginActivity password mode", login.getWindow().getDecorView());
    }

    /** Register (the login screen's 注册) and reset (its 忘记密码 in the password mode). */
    @org.junit.Test
    public void registerAndResetShowTheirControls() {
        com.iot.glb.ui.login.LoginActivity login = openLogin();
        login.findViewById(com.duorong.jielema.R.id.right_text).performClick();
        assertControlsShown("RegisterActivity",
                next(login, com.iot.glb.ui.login.RegisterActivity.class).getWindow().getDecorView());
        login.findViewById(com.duorong.jielema.R.id.mine_speed).performClick();
        login.findViewById(com.duorong.jielema.R.id.login_forget).performClick();
        assertControlsShown("ForgetPassActivity",
                next(login, com.iot.glb.ui.login.ForgetPassActivity.class).getWindow().getDecorView());
    }

    /** A guest's main screen on its mine tab; the head portrait asks for a login. */
    private static com.iot.glb.ui.login.LoginActivity openLogin() {
        com.iot.glb.pref.UserInfoPref.getInstance().clearAll();
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.main();
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait) != null);
        main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait).performClick();
        return next(main, com.iot.glb.ui.login.LoginActivity.class);
    }

    // The loan market, the product detail and the apply screens (part 2).

    // A partner's order-confirm screen and the bank-card centre (part 2).

    // Identity and contacts (part 2).

    // Bills and credit cards (part 3).

    // The mine area, settings and sign-in (part 3).

    // The older home screen and its big-loan screens (part 3).
}
