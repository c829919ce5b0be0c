package com.iot.glb.ui.bill;

import android.widget.ListView;

import com.duorong.jielema.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BillProductListActivityTest extends BillTestBase {

    /** A tap on the institution list's 热门机构 header opens no institution and keeps the list open. */
    @Test
    public void headerTapOpensNothing() throws Exception {
        loggedIn("13800000761");
        BillManageActivity bills = openBills();
        bills.findViewById(R.id.iv_add).performClick();
        BillProductListActivity institutions = next(bills, BillProductListActivity.class);
        ListView list = (ListView) institutions.findViewById(R.id.list_view);
        waitUntil("institutions", () -> list.getFooterViewsCount() == 1);
        assertEquals(1, list.getHeaderViewsCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(institutions).getNextStartedActivity());
        assertFalse(institutions.isFinishing());
    }
}
