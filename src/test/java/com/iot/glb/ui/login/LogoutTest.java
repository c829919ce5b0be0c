package com.iot.glb.ui.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duorong.jielema.R;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends LoginRoute {

    /**
     * Exit in settings: the login is cleared, the mine tab looks logged out and asks for a login,
     * and a request the app sends now carries no token, which the server refuses with 0006.
     */
    @Test
    public void logoutFromSettings() throws Exception {
        loggedIn("13910080041");
        mineTab();
        minesPointsShown("50");
        logout();
        assertEquals("", UserInfoPref.getInstance().getMemberToken());
        assertTrue(shown(main, R.id.tv_no_token_tips));
        assertEquals("积分 0", text(main, R.id.tv_mine_jf));

        Message[] reply = new Message[1];
        HttpRequestUtils.loadMinePersonData(main, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        }, "logout", 0);
        waitUntil("reply", () -> reply[0] != null);
        assertEquals("0006", ((BaseResult<?>) reply[0].obj).getResponseCode());

        click(main, R.id.imv_mine_head_portrait);
        next(main, LoginActivity.class);
    }
}
