package com.iot.glb.ui.loan.api;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Product;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.SpeedLoanFragment;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan route from the app's start: the home tab's apply button (for a user whose home
 * authorisation is done) opens the product list, whose row opens the product detail.
 */
public abstract class LoanFlowTestBase extends AppTestBase {

    /** A logged-in user whose five home authorisation steps are done on the stand-in. */
    public static void authorised(String mobile) throws IOException {
        loggedIn(mobile);
        for (String tag : new String[]{"face_smrz", "dr_jbxx", "mx_yys", "myjf_zmxy", "dr_skyk"}) {
            call(mobile, SerCodeAndNo.EarnMoneyCaculateJifen, "{\"tag\":\"" + tag + "\"}");
        }
    }

    /** The user's payout card, bound as the card screen binds it. */
    public static void withCard(String mobile) throws IOException {
        call(mobile, SerCodeAndNo.JMHZBandCard, "{\"cardno\":\"62220202" + mobile.substring(3) + "\",\"bankname\":\"ICBC\",\"phone\":\"" + mobile + "\"}");
    }

    /** Posts dataMsg as the user would (the stand-in's reply). */
    public static JsonObject call(String mobile, SerCodeAndNo code, String dataMsg) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/").post(new FormBody.Builder().add("serCode", code.getNo())
                .add("dataMsg", dataMsg).add("token", server.tokenOf(mobile)).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Home tab -> apply -> product list -> the row of producttag -> its detail, loaded. */
    public static ApiLoanDetailActivity openDetail(String producttag) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        TextView limit = (TextView) home.getView().findViewById(R.id.home_money);
        waitUntil("home credit limit", () -> "10000".equals(limit.getText().toString()));
        home.getView().findViewById(R.id.apply).performClick();
        SpeedLoanActivity list = next(main, SpeedLoanActivity.class);
        SpeedLoanFragment speed = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpeedLoanFragment) speed = (SpeedLoanFragment) f;
        }
        ListView rows = (ListView) speed.getView().findViewById(R.id.my_news_listView);
        int[] at = {-1};
        waitUntil("product " + producttag + " listed", () -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                Object item = rows.getAdapter().getItem(i);
                if (item instanceof Product && producttag.equals(((Product) item).getProducttag())) {
                    at[0] = i;
                    return true;
                }
            }
            // the whole list on a tall screen: the last row shows, so the list asks for its next page
            rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 320, 100000);
            return false;
        });
        rows.performItemClick(rows.getChildAt(0), at[0], at[0]);
        ApiLoanDetailActivity detail = next(list, ApiLoanDetailActivity.class);
        waitUntil("detail of " + producttag, () -> {
            TextView name = (TextView) detail.findViewById(R.id.product_detail_name);
            return name != null && name.getText().length() > 0;
        });
        return detail;
    }

    /** A user with a payout card opens the product of producttag from home and applies with its defaults. */
    public static ApiLoanDetailActivity applyFor(String producttag, String mobile) throws IOException {
        authorised(mobile);
        withCard(mobile);
        ApiLoanDetailActivity detail = openDetail(producttag);
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        return detail;
    }

    /**
     * A partner that keeps the order waiting for the user's signature: the first apply places it,
     * and the detail opened again offers 去签约, which is tapped.
     */
    public static ApiLoanDetailActivity applyThenSign(String producttag, String mobile) throws IOException {
        next(applyFor(producttag, mobile), LoanSuccessActivity.class);
        ApiLoanDetailActivity again = openDetail(producttag);
        assertEquals("去签约", text(again, R.id.product_detail_shenqing));
        again.findViewById(R.id.product_detail_shenqing).performClick();
        return again;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the result child set on finishing back to parent, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        waitUntil(child.getClass().getSimpleName() + " finishing", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks the row at position in the dialog's list that is showing. */
    public static void pickInDialog(int position) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        list.performItemClick(null, position, position);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
