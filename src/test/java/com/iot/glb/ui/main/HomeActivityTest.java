package com.iot.glb.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.big.LoanStep4Activity;
import com.iot.glb.widght.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestBase {

    /** The application's success page goes back to the older home screen, which shows the stand-in's home products and pictures. */
    @Test
    public void successPageOpensHomeWithItsData() throws Exception {
        loggedIn("13700000071");
        LoanStep4Activity done = Robolectric.buildActivity(LoanStep4Activity.class).setup().get();
        ((Button) done.findViewById(R.id.loan_next)).performClick();
        HomeActivity home = next(done, HomeActivity.class);
        assertTrue(done.isFinishing());

        final ListView list = (ListView) home.findViewById(R.id.home_listView);
        waitUntil("home products", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        Product first = (Product) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertTrue(first.getName().length() > 0);
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) header.findViewById(R.id.hot_text)).getText().length() > 0);
        final AutoScrollViewPager banners = (AutoScrollViewPager) header.findViewById(R.id.home_auto_viewpager);
        // the placeholder page and the three home pictures
        waitUntil("home pictures", () -> banners.getAdapter().getCount() == 4);
    }
}
