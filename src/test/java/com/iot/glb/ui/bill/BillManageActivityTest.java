package com.iot.glb.ui.bill;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BillManageActivityTest extends BillTestBase {

    /** My bills: the imported and the hand-entered ones from the server, with this month's sums in the header. */
    @Test
    public void listShowsMyBills() throws Exception {
        loggedIn("13800000701");
        handBill("other", "车贷", "12000", "1000", "12", "1");
        billRequest(SerCodeAndNo.BillLogin, "{\"orgid\":\"302\",\"username\":\"zhangsan\",\"password\":\"secret1\"}");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 2);
        assertEquals("车贷", row(bills, 0).getOrgname());
        assertEquals("花呗", row(bills, 1).getOrgname());
        assertEquals("1200.00元", text(rowView(bills, 1), R.id.tv_all_amount));
        assertEquals("2200.00", text(bills, R.id.tv_pay_money));
        assertEquals("2", text(bills, R.id.tv_product_count));
    }

    /**
     * Swiping a bill row left opens its menu; its delete button removes that bill on the server and from the list.
     * With the last one gone, the header's sums give way to the empty state with the sample bills.
     */
    @Test
    public void swipeDeletesABill() throws Exception {
        loggedIn("13800000702");
        handBill("other", "车贷", "12000", "1000", "12", "1");
        handBill("other", "房贷", "24000", "2000", "12", "1");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 2);
        swipeDelete(bills, 1);
        waitUntil("bill deleted", () -> count(bills) == 1);
        assertEquals("车贷", row(bills, 0).getOrgname());
        assertEquals(1, serverBills().size());

        swipeDelete(bills, 0);
        waitUntil("sample bills", () -> count(bills) == 2);
        assertEquals("招商银行信用卡", row(bills, 0).getOrgname());
        assertEquals(View.GONE, bills.findViewById(R.id.ll_head_content).getVisibility());
        assertEquals(View.VISIBLE, bills.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Swipes the i-th bill row left and taps the delete button of the menu it opens. */
    private static void swipeDelete(BillManageActivity bills, int i) {
        ListView list = list(bills);
        waitUntil("rows laid out", () -> list.getChildCount() > list.getHeaderViewsCount() + i);
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() + i);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() * 0.5f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y, 0));
        View menu = row.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();
    }
}
