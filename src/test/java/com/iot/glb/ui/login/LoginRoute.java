package com.iot.glb.ui.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MySettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** The way into the login screens the app has: the mine tab's head portrait, which asks for a login. */
abstract class LoginRoute extends AppTestBase {

    ActivityController<MainActivity> mainController;
    MainActivity main;

    /** The main screen on its mine tab. */
    MainActivity mineTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.mineTab.performClick();
        waitUntil("mine tab", () -> mine() != null);
        return main;
    }

    MineFragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment && f.getView() != null) return (MineFragment) f;
        return null;
    }

    /** Taps the head portrait of the mine tab: checkLogin opens the login screen. */
    LoginActivity openLogin() {
        click(main, R.id.imv_mine_head_portrait);
        LoginActivity login = next(main, LoginActivity.class);
        imageCode(login);
        return login;
    }

    /** Logs in on the password tab of the login screen opened from the mine tab. */
    LoginActivity passwordLogin(String mobile, String password) {
        LoginActivity login = openLogin();
        click(login, R.id.mine_speed);
        type(login, R.id.login_name, mobile);
        type(login, R.id.login_pass, password);
        click(login, R.id.login);
        return login;
    }

    /** After a login: the tab's own request, carrying the token, brings the user's points. */
    void minesPointsShown(String points) {
        waitUntil("points " + points, () -> ("积分 " + points).equals(text(main, R.id.tv_mine_jf)));
    }

    /** Settings from the mine tab's menu, then its exit button. */
    void logout() {
        clickMenu("设置");
        MySettingActivity setting = next(main, MySettingActivity.class);
        click(setting, R.id.exit);
        toast("已退出登录");
    }

    /** Clicks the mine tab's menu row with this title. */
    void clickMenu(String title) {
        ListView list = (ListView) mine().getView().findViewById(R.id.mine_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyFunctionItem && title.equals(((MyFunctionItem) item).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** A registered user (password abc12345) who is not logged in on this phone. */
    static void registered(String mobile) throws IOException {
        loggedIn(mobile);
        UserInfoPref.getInstance().clearAll();
        UserInfoPref.getInstance().setUsertoken("");
    }

    /** The same user logs in on another phone with password abc12345. */
    static void loginElsewhere(String mobile) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/").post(new FormBody.Builder()
                .add("serCode", SerCodeAndNo.UserLogin.getNo())
                .add("dataMsg", "{\"mobile\":\"" + mobile + "\",\"password\":\"abc12345\",\"type\":\"1\"}").build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Reads the picture the screen shows: the code the stand-in drew for the screen's uuid (unused yet). */
    static String imageCode(Activity screen) {
        String field = screen instanceof ForgetPassActivity ? "imageUuid" : "imageCodeUuid";
        String[] code = new String[1];
        waitUntil("image code", () -> {
            String uuid = ReflectionHelpers.getField(screen, field);
            return uuid != null && (code[0] = server.imageCode(uuid)) != null;
        });
        return code[0];
    }

    /** Types the shown image code and asks for an SMS code; returns the code the stand-in sent. */
    static String smsCode(Activity screen, String mobile, int mobileField) {
        type(screen, mobileField, mobile);
        type(screen, R.id.edt_image_code, imageCode(screen));
        click(screen, R.id.login_getMessage);
        toast("验证码已经发送到" + mobile + ",请注意查收!");
        return server.lastSmsCode(mobile);
    }

    static void assertTokenCarried(String mobile) {
        assertEquals(server.tokenOf(mobile), UserInfoPref.getInstance().getMemberToken());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a toast with this text (the server's message, or the app's own). */
    static void toast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
