package com.iot.glb.ui.mine;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The mine area's route: the tabs, the Mine tab, its menu; and requests to the stand-in as another client would send them. */
public abstract class MineTestBase extends AppTestBase {

    protected MainActivity main;

    public com.iot.glb.ui.main.MainActivity mainActivity() {
        return main;
    }

    /** Starts the tabs and opens the Mine tab. */
    public MineFragment openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mineTab.performClick();
        MineFragment[] mine = new MineFragment[1];
        waitUntil("mine tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.getView() != null) mine[0] = (MineFragment) f;
            return mine[0] != null;
        });
        return mine[0];
    }

    /** Clicks the Mine menu row with this title. */
    public static void clickMenu(MineFragment mine, String title) {
        ListView list = (ListView) mine.getView().findViewById(com.duorong.jielema.R.id.mine_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.iot.glb.bean.MyFunctionItem && title.equals(((com.iot.glb.bean.MyFunctionItem) item).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Mine's 我的申请. */
    public com.iot.glb.ui.mine.loan.MineLoanActivity openMyLoans() {
        clickMenu(openMine(), "我的申请");
        return next(main, com.iot.glb.ui.mine.loan.MineLoanActivity.class);
    }

    /** The list of one page (speed or credit loans) of 我的申请. */
    public static ListView loanList(com.iot.glb.ui.mine.loan.MineLoanActivity loans, Class<? extends Fragment> page) {
        Fragment[] found = new Fragment[1];
        waitUntil(page.getSimpleName(), () -> {
            for (Fragment f : loans.getSupportFragmentManager().getFragments())
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return (ListView) found[0].getView().findViewById(com.duorong.jielema.R.id.listView);
    }

    public static int rows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) instanceof com.iot.glb.bean.LoanList) n++;
        return n;
    }

    /** 我的申请, then the newest speed loan's progress, its operations loaded from the stand-in. */
    public com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity openNewestLoan() {
        com.iot.glb.ui.mine.loan.MineLoanActivity loans = openMyLoans();
        ListView list = loanList(loans, com.iot.glb.ui.mine.loan.MySpeedLoanFragment.class);
        waitUntil("loans", () -> rows(list) > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity detail = next(loans, com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity.class);
        ListView operations = (ListView) detail.findViewById(com.duorong.jielema.R.id.lsv_loan_operations);
        waitUntil("operations", () -> operations.getAdapter().getCount() > 1);
        return detail;
    }

    protected static void loggedOut() {
        UserInfoPref.getInstance().clearAll();
        UserInfoPref.getInstance().setUsertoken("");
    }

    /** A request of the logged-in user, sent straight to the stand-in (to set up state another screen makes). */
    public static JsonObject request(SerCodeAndNo code, String dataMsg) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/")
                .post(new FormBody.Builder().add("serCode", code.getNo()).add("dataMsg", dataMsg)
                        .add("token", UserInfoPref.getInstance().getMemberToken()).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
