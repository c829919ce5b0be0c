package com.iot.glb.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.duorong.jielema.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends LoginRoute {

    /** Register from the login screen with image and SMS codes: logged in with the server's token. */
    @Test
    public void registerNewNumber() {
        mineTab();
        LoginActivity login = openLogin();
        click(login, R.id.right_text);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.login_code, smsCode(register, "13910080021", R.id.login_name));
        type(register, R.id.login_pass, "abc12345");
        click(register, R.id.login);
        toast("请先同意注册协议");
        ((CheckBox) register.findViewById(R.id.mobile_check)).setChecked(true);
        click(register, R.id.login);
        waitUntil("register closes", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTokenCarried("13910080021");
        minesPointsShown("50");
    }

    /** A number that is already registered gets no SMS code: the server's message is shown. */
    @Test
    public void registeredNumberRefused() throws Exception {
        registered("13910080022");
        mineTab();
        LoginActivity login = openLogin();
        click(login, R.id.right_text);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.login_name, "13910080022");
        type(register, R.id.edt_image_code, imageCode(register));
        click(register, R.id.login_getMessage);
        toast("该手机号已注册");
        assertFalse(register.isFinishing());
    }
}
