package com.iot.glb.ui.loan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;

import org.junit.Test;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.ask;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.main;
import static org.junit.Assert.assertEquals;

/** 我要贷款: the home apply button of an authorised user opens the product list and its second (finished) tab, both paged, amounts in 元. */
public class SpeedLoanActivityTest extends AppTestBase {

    @Test
    public void applyOpensPagedProductLists() throws Exception {
        loggedIn("13900000031");
        for (String step : new String[]{"face_smrz", "dr_jbxx", "mx_yys", "myjf_zmxy", "dr_skyk"}) {
            ask("10640", "{\"tag\":\"" + step + "\"}"); // each authorisation step done, as the app reports it
        }
        MainActivity main = main();
        View home = fragment(main, MainFragment.class).getView();
        waitUntil("home limit", () -> "10000".equals(((TextView) home.findViewById(R.id.home_money)).getText().toString()));
        home.findViewById(R.id.apply).performClick();
        SpeedLoanActivity speed = next(main, SpeedLoanActivity.class);

        ListView first = (ListView) fragment(speed, SpeedLoanFragment.class).getView().findViewById(R.id.my_news_listView);
        waitUntil("first page", () -> products(first) == 10);
        first.setSelection(first.getAdapter().getCount() - 1);
        waitUntil("second page", () -> products(first) == 20);

        speed.findViewById(R.id.mine_message).performClick();
        ListView finished = (ListView) fragment(speed, SpeedLoanBeFinishFragment.class).getView().findViewById(R.id.my_news_listView);
        waitUntil("finished tab", () -> products(finished) == 10);
        assertEquals("极速贷", ((Product) finished.getAdapter().getItem(0)).getName());
        View row = finished.getAdapter().getView(0, null, finished);
        assertEquals("5000", ((TextView) row.findViewById(R.id.compay_item_edu)).getText().toString());
        assertEquals("可借额度(元)", ((TextView) row.findViewById(R.id.compay_item_edudanwei)).getText().toString());
    }

    static Fragment fragment(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int products(ListView list) {
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Product) n++;
        }
        return n;
    }
}
