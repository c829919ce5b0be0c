package com.iot.glb.ui.bill;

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
}
