package com.iot.glb.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineLoggedOutTest extends MineTestBase {

    /** Logged out, the Mine header asks to log in, and the header's points and a menu row needing the user open the login screen. */
    @Test
    public void headerAndMenuAskToLogIn() {
        loggedOut();
        MineFragment mine = openMine();
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_no_token_tips).getVisibility());
        assertEquals("", ((TextView) mine.getView().findViewById(R.id.tv_mine_mobile)).getText().toString());
        mine.getView().findViewById(R.id.tv_mine_jf).performClick();
        next(main, LoginActivity.class);
        clickMenu(mine, "消息中心");
        next(main, LoginActivity.class);
    }
}
