package com.iot.glb.ui.sign;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.pref.UserInfoPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends AppTestBase {

    /** Home's sign-in button opens the sign-in screen, loaded from the server's profile and task list. */
    public static SignInActivity openFromHome(String mobile) throws Exception {
        loggedIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                f.getView().findViewById(R.id.back_button).performClick();
            }
        }
        SignInActivity sign = next(main, SignInActivity.class);
        ListView list = (ListView) sign.findViewById(R.id.lv_sign_activity);
        waitUntil("tasks and points", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && sign.signInfo != null);
        return sign;
    }

    static View item(SignInActivity sign, int position, int id) {
        ListView list = (ListView) sign.findViewById(R.id.lv_sign_activity);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void dailySignInAddsPoints() throws Exception {
        SignInActivity sign = openFromHome("13900000101");
        TextView gold = (TextView) sign.findViewById(R.id.tv_sign_gold);
        Button button = (Button) sign.findViewById(R.id.btn_sign);
        assertEquals("50", gold.getText().toString());
        assertEquals("去签到", ((TextView) item(sign, 0, R.id.btn_go)).getText().toString());

        button.performClick();
        waitUntil("signed", () -> "已签到".equals(button.getText().toString()));
        assertEquals("55", gold.getText().toString());
        assertEquals("已连续签到1天", ((TextView) sign.findViewById(R.id.tv_sign_days)).getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("已签到", ((TextView) item(sign, 0, R.id.btn_go)).getText().toString());
    }

    @Test
    public void signingTwiceIsRefusedLocally() throws Exception {
        SignInActivity sign = openFromHome("13900000102");
        item(sign, 0, R.id.btn_go).performClick();
        waitUntil("signed", () -> "1".equals(sign.signInfo.getIssign()));
        int calls = server.calls().size();
        item(sign, 0, R.id.btn_go).performClick();
        assertEquals(calls, server.calls().size());
    }

    @Test
    public void shareTaskSharesAndEarnsPoints() throws Exception {
        SignInActivity sign = openFromHome("13900000103");
        waitUntil("share content", () -> sign.shareActivity != null);
        item(sign, 2, R.id.btn_go).performClick();
        Intent chooser = shadowOf(sign).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/share.html?token=" + UserInfoPref.getInstance().getMemberToken()));
        TextView gold = (TextView) sign.findViewById(R.id.tv_sign_gold);
        waitUntil("share points", () -> "60".equals(gold.getText().toString()));
        assertTrue(server.calls().contains(SerCodeAndNo.Share.getNo()));
    }

    @Test
    public void inviteAndProfileTasksOpenTheirPages() throws Exception {
        SignInActivity sign = openFromHome("13900000104");
        String token = UserInfoPref.getInstance().getMemberToken();
        item(sign, 1, R.id.btn_go).performClick();
        UrlJumpActivity invite = next(sign, UrlJumpActivity.class);
        String url = shadowOf((android.webkit.WebView) invite.findViewById(R.id.little_loan_jump)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/invite.html?userid="));
        assertTrue(url, url.contains(token + "&efrom=jqb&ostype=1"));

        item(sign, 3, R.id.btn_go).performClick();
        UrlJumpActivity profile = next(sign, UrlJumpActivity.class);
        url = shadowOf((android.webkit.WebView) profile.findViewById(R.id.little_loan_jump)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/profile.html?token=" + token + "&efrom=jqb"));
    }
}
