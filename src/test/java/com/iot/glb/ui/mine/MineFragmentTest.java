package com.iot.glb.ui.mine;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.widght.MyLeftTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    /** The mine tab shows the logged-in user's masked mobile and points from the stand-in; 邀请好友 opens the invite page for the user. */
    @Test
    public void mineTabShowsUserAndPoints() throws Exception {
        loggedIn("13700000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mineTab.performClick();
        elapse(500);
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        final MyLeftTextView points = (MyLeftTextView) mine.getView().getRootView().findViewById(R.id.tv_mine_jf);
        waitUntil("points", () -> "积分 50".equals(points.getText().toString()));
        assertEquals("137****0051", ((TextView) mine.getView().getRootView().findViewById(R.id.tv_mine_mobile)).getText().toString());

        MineTestBase.clickMenu(mine, "邀请好友");
        UrlJumpActivity invite = next(main, UrlJumpActivity.class);
        String url = shadowOf((WebView) invite.findViewById(R.id.little_loan_jump)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/invite.html?userid=" + UserInfoPref.getInstance().getUsertoken() + "&efrom=jqb"));
    }
}
