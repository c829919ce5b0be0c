package com.iot.glb.ui.bill;

import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.net.SerCodeAndNo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BillDetailActivityTest extends BillTestBase {

    private static BillDetail.BilllistBean period(BillDetailActivity detail, int i) {
        return (BillDetail.BilllistBean) ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getItem(i);
    }

    /** A bill's detail: its sums and periods (two repaid), then the institution's history (a loan paid off). */
    @Test
    public void detailShowsRepaymentsAndHistory() throws Exception {
        loggedIn("13800000731");
        String old = handBill("304", "房贷", "5000", "5000", "1", "1");
        billRequest(SerCodeAndNo.SetBillStatus, "{\"optype\":\"0\",\"billid\":\"" + old + "\",\"orgid\":\"304\"}");
        handBill("304", "房贷", "12000", "1000", "12", "3");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 2);

        BillDetailActivity detail = openDetail(bills, 1);
        waitUntil("detail", () -> text(detail, R.id.tv_bill_amount).equals("12000.00"));
        assertEquals("1000.00", text(detail, R.id.tv_current_amount));
        assertEquals("2000.00", text(detail, R.id.tv_payed_amount));
        assertEquals("10000.00", text(detail, R.id.tv_unpay_amount));
        assertEquals(12, ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getCount());
        assertEquals("1", period(detail, 1).getState());
        assertEquals("0", period(detail, 2).getState());
        assertEquals("修改状态", text(detail, R.id.tv_change_bill));

        detail.findViewById(R.id.ll_history).performClick();
        HistoryBillActivity history = next(detail, HistoryBillActivity.class);
        waitUntil("history", () -> text(history, R.id.tv_total_count).equals("1"));
        assertEquals("房贷", text(history, R.id.tv_name));
        assertEquals("5000.00", text(history, R.id.tv_total_amount));
        assertEquals(1, ((ListView) history.findViewById(R.id.lv_history)).getCount());
    }

    /** A hand bill's status set on its detail: 设为已还 repays the period due, 设为逾期 marks it overdue; my bills follow. */
    @Test
    public void billIsMarkedPaidThenOverdue() throws Exception {
        loggedIn("13800000732");
        handBill("other", "车贷", "2000", "1000", "2", "1");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 1);
        BillDetailActivity detail = openDetail(bills, 0);
        waitUntil("detail", () -> ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getCount() == 2);

        detail.findViewById(R.id.tv_change_bill).performClick();
        choose(0);
        waitUntil("period repaid", () -> ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getCount() == 2 && "1".equals(period(detail, 0).getState()));
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertEquals("1000.00", text(detail, R.id.tv_payed_amount));

        detail.findViewById(R.id.tv_change_bill).performClick();
        choose(1);
        waitUntil("overdue", () -> ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getCount() == 2 && "-1".equals(period(detail, 1).getState()));
        waitUntil("list follows", () -> count(bills) == 1 && "-1".equals(row(bills, 0).getState()));
        assertEquals("已逾期", text(rowView(bills, 0), R.id.tv_last_data));

        // The last period repaid pays the bill off.
        detail.findViewById(R.id.tv_change_bill).performClick();
        choose(0);
        waitUntil("paid off", () -> count(bills) == 1 && "1".equals(row(bills, 0).getState()));
        assertEquals("已还清", text(rowView(bills, 0), R.id.tv_last_data));
    }

    /** An imported bill's detail fetches it again from its institution. */
    @Test
    public void importedBillIsFetchedAgain() throws Exception {
        loggedIn("13800000733");
        billRequest(SerCodeAndNo.BillLogin, "{\"orgid\":\"302\",\"username\":\"zhangsan\",\"password\":\"secret1\"}");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 1);
        BillDetailActivity detail = openDetail(bills, 0);
        waitUntil("detail", () -> text(detail, R.id.tv_bill_amount).equals("1200.00"));
        assertEquals("更新账单", text(detail, R.id.tv_change_bill));
        detail.findViewById(R.id.tv_change_bill).performClick();
        waitUntil("updating", () -> text(detail, R.id.tv_change_bill).equals("更新中"));
    }
}
