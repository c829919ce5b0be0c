package com.iot.glb.ui.discover.supermarket;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreditLoanFragmentTest extends AppTestBase {

    /** The loan market tab opens for a logged-in user and lists the stand-in's products. */
    @Test
    public void loanMarketTabListsProducts() throws Exception {
        loggedIn("13700000041");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.creditTab.performClick();
        elapse(500);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.appcenter_viewpager)).getCurrentItem());
        final ListView list = (ListView) market(main).getView().findViewById(R.id.company_loan_listView);
        waitUntil("products", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        ProductNew first = (ProductNew) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertTrue(first.getName().length() > 0);
    }

    static CreditLoanFragment market(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditLoanFragment) return (CreditLoanFragment) f;
        }
        throw new AssertionError("no loan market tab");
    }
}
