package com.iot.glb.ui.login;

import android.content.Intent;

import com.duorong.jielema.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPassActivityTest extends LoginRoute {

    /** Reset from the login screen's forget link; after logging out, only the new password logs in. */
    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        registered("13910080031");
        mineTab();
        LoginActivity login = openLogin();
        click(login, R.id.mine_speed);
        click(login, R.id.login_forget);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.login_code, smsCode(forget, "13910080031", R.id.login_name));
        type(forget, R.id.login_pass, "newpass99");
        click(forget, R.id.login);
        waitUntil("reset closes", forget::isFinishing);
        shadowOf(login).receiveResult(new Intent(login, ForgetPassActivity.class), shadowOf(forget).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertTokenCarried("13910080031");
        mainController.pause().resume(); // back on the main screen, the tab loads the user's points
        minesPointsShown("50");

        logout();
        login = passwordLogin("13910080031", "abc12345");
        toast("密码错误");
        type(login, R.id.login_pass, "newpass99");
        click(login, R.id.login);
        waitUntil("login closes", login::isFinishing);
        assertTokenCarried("13910080031");
    }
}
