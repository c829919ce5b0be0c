package com.iot.glb.ui.discover.supermarket;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.widght.ChooseDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The route to the loan market: a logged-in user's tabs and the 贷款超市 tab; helpers for its lists and choice dialogs. */
public final class MarketRoute {

    private MarketRoute() {
    }

    /**
     * A logged-in user's tabs on a touch screen (as a phone is: a ListView then selects no row,
     * which would otherwise mark the market's header tabs all selected).
     */
    public static MainActivity loggedInMain(String mobile) throws Exception {
        AppTestBase.loggedIn(mobile);
        return main();
    }

    public static MainActivity main() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the loan-market tab and waits for its first products; returns the tab's view. */
    public static View openMarket(MainActivity main) {
        main.creditTab.performClick();
        CreditLoanFragment market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditLoanFragment) market = (CreditLoanFragment) f;
        }
        View view = market.getView();
        AppTestBase.waitUntil("products", () -> names(view).size() > 0);
        return view;
    }

    public static ListView list(View market) {
        return (ListView) market.findViewById(R.id.company_loan_listView);
    }

    public static List<String> names(View market) {
        Adapter adapter = list(market).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ProductNew) out.add(((ProductNew) adapter.getItem(i)).getName());
        }
        return out;
    }

    /** Taps the product row with this name. */
    public static void tapProduct(View market, String name) {
        ListView list = list(market);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ProductNew && name.equals(((ProductNew) item).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no product " + name);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row showing label in the open choice dialog. */
    public static void pick(String label) {
        ListView list = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ChooseDialog && d.isShowing()) list = (ListView) d.findViewById(R.id.choose_list);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(android.R.id.text1)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Asks the stand-in, as the logged-in user, for a serCode's answer (to check what the app stored there). */
    public static JsonObject ask(String serCode, String dataMsg) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("glb.server") + "/openapi/api/loan")
                .post(new FormBody.Builder().add("serCode", serCode).add("dataMsg", dataMsg)
                        .add("token", UserInfoPref.getInstance().getMemberToken()).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
