package com.iot.glb.ui.service;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MessageServiceTest extends AppTestBase {

    /** The service the main screen binds asks for the unread counts, stores them and the home badge shows their sum. */
    @Test
    public void boundByMainItStoresUnreadCounts() throws Exception {
        loggedIn("13700000021");
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil("unread counts", () -> UserInfoPref.getInstance().getUserMessage() == 1
                    && UserInfoPref.getInstance().getActivityMessage() == 1);
            MainFragment home = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment) home = (MainFragment) f;
            }
            TextView badge = (TextView) home.getView().findViewById(R.id.right_red_button);
            assertEquals("2", badge.getText().toString());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
