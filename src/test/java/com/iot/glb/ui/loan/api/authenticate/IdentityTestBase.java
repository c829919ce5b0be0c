package com.iot.glb.ui.loan.api.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.utils.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Routes and stand-in helpers for the identity, bank-card and contact screens. */
public abstract class IdentityTestBase extends AppTestBase {

    /** Posts dataMsg for the logged-in user with this mobile, as the app would; the stand-in's reply. */
    public static JsonObject call(String mobile, SerCodeAndNo code, String dataMsg) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/").post(new FormBody.Builder().add("serCode", code.getNo())
                .add("dataMsg", dataMsg).add("token", server.tokenOf(mobile)).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Marks authentication steps done on the stand-in (by their points tags, e.g. "face_smrz"). */
    public static void stepsDone(String mobile, String... tags) throws IOException {
        for (String tag : tags) call(mobile, SerCodeAndNo.EarnMoneyCaculateJifen, "{\"tag\":\"" + tag + "\"}");
    }

    /** The app's tabs with the home tab's authentication status loaded from the stand-in. */
    public static MainFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = fragment(main, MainFragment.class);
        waitUntil("home authentication status", () -> FileUtil.getAuthStatus() != null);
        return home;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Runs an SDK stand-in screen with this intent; the intent it finishes with. */
    public static Intent resultOf(Class<? extends Activity> screen, Intent intent) {
        Activity done = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf(done).getResultIntent();
    }

    /** Waits until from starts screen for a result, runs it and hands its result back to from. */
    public static void answer(Activity from, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(screen.getSimpleName(), () -> {
            ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
            if (i != null && screen.getName().equals(i.intent.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        });
        Activity done = Robolectric.buildActivity(screen, started[0].intent).setup().get();
        shadowOf(from).receiveResult(started[0].intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Waits until child (started by from for a result) finishes, and hands its result back to from. */
    public static void finished(Activity from, Activity child) {
        waitUntil(child.getClass().getSimpleName() + " finishing", child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** How many objects the stand-in holds under this folder (e.g. "/sfz/"). */
    public static long uploadsUnder(String folder) {
        return server.uploads().stream().filter(p -> p.startsWith(folder)).count();
    }

    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
