package com.iot.glb.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.net.ServerUrl;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.widght.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends AppTestBase {

    /** The home tab shows the stand-in's pictures and the user's quota; a picture without a product opens its page; the money detail opens its breakdown. */
    @Test
    public void homeShowsPicturesAndQuotaWithItsBreakdown() throws IOException {
        loggedIn("13700000031");
        stepDone("13700000031", "dr_jbxx");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        final TextView money = (TextView) home.getView().findViewById(R.id.home_money);
        waitUntil("quota", () -> "2000".equals(money.getText().toString()));
        assertEquals("当前信用额度", ((TextView) home.getView().findViewById(R.id.home_moneyNotice)).getText().toString());
        final AutoScrollViewPager banners = (AutoScrollViewPager) home.getView().findViewById(R.id.home_auto_viewpager);
        // three home pictures, wrapped with the last in front and the first behind
        waitUntil("home pictures", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 5);
        // page 3 is the third picture (no product), laid out afresh to be tapped
        banners.getAdapter().destroyItem(banners, 3, null);
        ((View) banners.getAdapter().instantiateItem(banners, 3)).performClick();
        UrlJumpActivity page = next(main, UrlJumpActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.little_loan_jump)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/creditcard.html?"));

        home.getView().findViewById(R.id.home_money_detail).performClick();
        AmountDetailActivity detail = next(main, AmountDetailActivity.class);
        assertEquals("+2000", ((TextView) detail.findViewById(R.id.time)).getText().toString());
    }

    /** Without a connection the home tab's update check fails, and the user is told to try again later. */
    @Test
    public void updateCheckOfflineAsksToRetry() throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + closed);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil("retry toast", () -> ShadowToast.showedToast("加载失败, 请稍后重试"));
        } finally {
            System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        }
    }

    /** The user has done one authentication step (the basic information) on the stand-in. */
    static void stepDone(String mobile, String tag) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/").post(new FormBody.Builder()
                .add("serCode", SerCodeAndNo.EarnMoneyCaculateJifen.getNo()).add("dataMsg", "{\"tag\":\"" + tag + "\"}")
                .add("token", server.tokenOf(mobile)).build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }
}
