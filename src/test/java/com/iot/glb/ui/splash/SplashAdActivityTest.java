package com.iot.glb.ui.splash;

import android.content.Intent;
import android.widget.LinearLayout;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.SplashAdBean;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loading.LoadingActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashAdActivityTest extends AppTestBase {

    private static SplashAdActivity splash() {
        return next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), SplashAdActivity.class);
    }

    /** Skip leaves at once for the tabs, and the stopped countdown opens nothing more. */
    @Test
    public void skipOpensMainOnce() {
        SplashAdActivity splash = splash();
        ((LinearLayout) splash.findViewById(R.id.llyt_skip)).performClick();
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(main.getIntent().getExtras());
        elapse(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Back on the ad leaves the app: once the ad is gone, its countdown opens no tabs. */
    @Test
    public void backLeavesWithoutTabs() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitUntil("ad", () -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityController<SplashAdActivity> ad = Robolectric.buildActivity(SplashAdActivity.class, shadowOf(loading).getNextStartedActivity()).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        elapse(6000);
        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }

    /** A tap on the ad opens the tabs with the ad, which a logged-in user follows to its page. */
    @Test
    public void tapOnAdFollowsIt() throws Exception {
        loggedIn("13700000011");
        SplashAdActivity splash = splash();
        splash.findViewById(R.id.imv_ads_pic).performClick();
        MainActivity main = next(splash, MainActivity.class);
        SplashAdBean ad = main.getIntent().getExtras().getParcelable("splash_jump");
        assertEquals("1", ad.getType());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlJumpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ad.getBak(), page.getStringExtra("url"));
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl()));
    }

    /** A guest's tap on the ad asks for login once. */
    @Test
    public void guestTapOnAdAsksLoginOnce() {
        UserInfoPref.getInstance().clearAll(); // a guest: the preferences outlive a test
        SplashAdActivity splash = splash();
        splash.findViewById(R.id.imv_ads_pic).performClick();
        MainActivity main = next(splash, MainActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
