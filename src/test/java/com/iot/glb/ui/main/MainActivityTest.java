package com.iot.glb.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** A guest's tap on the loan market tab asks for login and stays home; the mine tab opens. */
    @Test
    public void tabsSwitchAndLoanMarketNeedsLogin() {
        UserInfoPref.getInstance().clearAll(); // a guest: the preferences outlive a test
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.appcenter_viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.homeTab.isSelected());
        main.creditTab.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        main.mineTab.performClick();
        elapse(500);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.mineTab.isSelected());
        assertFalse(main.homeTab.isSelected());
    }

    /** Back once warns, back again within two seconds closes every screen. */
    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        boolean exitSent = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            exitSent |= BaseActivity.EXIT_ACTION.equals(i.getAction());
        }
        assertTrue(exitSent);
    }
}
