package com.iot.glb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.net.ServerUrl;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.stub.ApiServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in (stubs/), started for each test on a
 * free loopback port; the glb.server setting points every request of the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        // A fresh stand-in for each test: no users, codes or orders from the tests before.
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        // Each test has a new application: UserInfoPref's singleton must not keep the last one's store.
        Field instance = UserInfoPref.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Nor may EventBus keep the last test's screens subscribed.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Answers and pictures still on their way belong to this test's screens: they may arrive before the next test,
     * while Robolectric sets it up without an application. An answer handled here may send a new request, so this
     * ends only when none is on its way after the looper has run.
     */
    @After
    public void finishRequests() {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end && (LoadRequestController.getClient().dispatcher().runningCallsCount() > 0
                || OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0 || !glideJobs().isEmpty()));
    }

    private static Map<?, ?> glideJobs() {
        try {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            if (glide.get(null) == null) {
                return Collections.emptyMap();
            }
            Field engine = Glide.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Object running = engine.get(glide.get(null));
            Field jobs = running.getClass().getDeclaredField("jobs");
            jobs.setAccessible(true);
            return (Map<?, ?>) jobs.get(running);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's clock run on by ms, running what falls due (countdowns, delayed messages). */
    public static void elapse(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until from starts an activity of the given class, then creates and shows it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && type.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Registers mobile with password "abc12345" on the stand-in and leaves it logged in as
     * LoginActivity does: the server's tokens stored in UserInfoPref.
     */
    public static void loggedIn(String mobile) throws IOException {
        post(SerCodeAndNo.ValidateCode, "{\"mobile\":\"" + mobile + "\",\"type\":\"1\"}");
        JsonObject result = post(SerCodeAndNo.UserLogin, "{\"mobile\":\"" + mobile + "\",\"type\":\"3\",\"password\":\"abc12345\",\"code\":\""
                + server.lastSmsCode(mobile) + "\"}").getAsJsonObject("result");
        UserInfoPref.getInstance().setMemberToken(result.get("token").getAsString()).setUserName(mobile);
        UserInfoPref.getInstance().setUsertoken(result.get("usertoken").getAsString());
    }

    private static JsonObject post(SerCodeAndNo code, String dataMsg) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/")
                .post(new FormBody.Builder().add("serCode", code.getNo()).add("dataMsg", dataMsg).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
