package com.iot.glb.ui.login;

import com.duorong.jielema.R;
import com.iot.glb.pref.UserInfoPref;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends LoginRoute {

    /** Password login from the mine tab: the new token is stored and carried by the tab's requests. */
    @Test
    public void passwordLogin() throws Exception {
        registered("13910080001");
        String old = server.tokenOf("13910080001");
        mineTab();
        LoginActivity login = passwordLogin("13910080001", "abc12345");
        waitUntil("login closes", login::isFinishing);
        assertNotEquals(old, server.tokenOf("13910080001"));
        assertTokenCarried("13910080001");
        minesPointsShown("50");
        assertEquals("139****0001", text(main, R.id.tv_mine_mobile));
    }

    /** SMS login: image code, then the SMS code the stand-in sent. */
    @Test
    public void smsLogin() throws Exception {
        registered("13910080002");
        mineTab();
        LoginActivity login = openLogin();
        String code = smsCode(login, "13910080002", R.id.login_name2);
        type(login, R.id.login_pass2, code);
        type(login, R.id.edt_image_code, "0000");
        click(login, R.id.login2);
        waitUntil("login closes", login::isFinishing);
        assertTokenCarried("13910080002");
        minesPointsShown("50");
    }

    /** A wrong password, image code or SMS code is refused with the server's message; no one is logged in. */
    @Test
    public void wrongPasswordOrCodeRefused() throws Exception {
        registered("13910080003");
        mineTab();
        LoginActivity login = passwordLogin("13910080003", "wrong999");
        toast("密码错误");
        type(login, R.id.login_name, "13910080099");
        click(login, R.id.login);
        toast("用户信息不存在");

        click(login, R.id.mine_big);
        type(login, R.id.login_name2, "13910080003");
        type(login, R.id.edt_image_code, "x");
        click(login, R.id.login_getMessage);
        toast("图片验证码错误");
        click(login, R.id.imv_image_code);
        String wrong = "1234".equals(smsCode(login, "13910080003", R.id.login_name2)) ? "4321" : "1234";
        type(login, R.id.login_pass2, wrong);
        click(login, R.id.login2);
        toast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", UserInfoPref.getInstance().getMemberToken());
    }

    /**
     * The token rules: a login elsewhere replaces the token this phone holds; the app's next request
     * with the old one is refused (0003), which clears the login and opens the login screen.
     */
    @Test
    public void oldTokenRefusedAfterLoginElsewhere() throws Exception {
        loggedIn("13910080004");
        mineTab();
        minesPointsShown("50");
        loginElsewhere("13910080004");
        mainController.pause().resume();
        LoginActivity login = next(main, LoginActivity.class);
        toast("登录已失效，请重新登录");
        assertEquals("", UserInfoPref.getInstance().getMemberToken());
        assertTrue(shown(main, R.id.tv_no_token_tips));
        assertEquals("积分 0", text(main, R.id.tv_mine_jf));
        mineTab(); // started again, the mine tab still shows the user logged out
        assertTrue(shown(main, R.id.tv_no_token_tips));
        imageCode(login);
        click(login, R.id.mine_speed);
        type(login, R.id.login_name, "13910080004");
        type(login, R.id.login_pass, "abc12345");
        click(login, R.id.login);
        waitUntil("login closes", login::isFinishing);
        assertTokenCarried("13910080004");
        minesPointsShown("50");
    }
}
