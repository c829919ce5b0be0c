package com.iot.glb.ui.bill;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import antistatic.spinnerwheel.AbstractWheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BillChangeActivityTest extends BillTestBase {

    /** A hand bill changed from its detail's edit button: the server keeps the bill with the new terms, the detail shows them. */
    @Test
    public void handBillIsChanged() throws Exception {
        loggedIn("13800000741");
        String billid = handBill("other", "车贷", "12000", "1000", "12", "1");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 1);
        BillDetailActivity detail = openDetail(bills, 0);
        waitUntil("detail", () -> text(detail, R.id.tv_current_amount).equals("1000.00"));

        detail.findViewById(R.id.rl_right).performClick();
        BillChangeActivity change = next(detail, BillChangeActivity.class);
        assertEquals("车贷", text(change, R.id.tv_loan_name));
        assertEquals("12000.00", text(change, R.id.tv_loan_money));
        assertEquals("每月15日", text(change, R.id.loan_repayDay));
        type(change, R.id.loan_companyName, "1100");
        type(change, R.id.loan_totalIssue, "11");
        change.findViewById(R.id.loan_repayDay).performClick();
        ((AbstractWheel) ShadowDialog.getLatestDialog().findViewById(R.id.day_wheel)).setCurrentItem(24);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        change.findViewById(R.id.search).performClick();

        waitUntil("changed", change::isFinishing);
        assertTrue(ShadowToast.showedToast("修改账单成功"));
        waitUntil("detail reloaded", () -> text(detail, R.id.tv_current_amount).equals("1100.00"));
        JsonObject saved = serverBills().get(0).getAsJsonObject();
        assertEquals(billid, saved.get("billid").getAsString());
        assertEquals("11", saved.get("allnum").getAsString());
        assertEquals("25", saved.get("repaymentmonthday").getAsString());
        assertEquals("张三", saved.get("username").getAsString());
    }

    /** Saved without touching the day wheel, the change keeps the stored repayment day. */
    @Test
    public void untouchedDayIsKept() throws Exception {
        loggedIn("13800000742");
        handBill("other", "车贷", "12000", "1000", "12", "1");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 1);
        BillDetailActivity detail = openDetail(bills, 0);
        waitUntil("detail", () -> text(detail, R.id.tv_current_amount).equals("1000.00"));
        detail.findViewById(R.id.rl_right).performClick();
        BillChangeActivity change = next(detail, BillChangeActivity.class);
        change.findViewById(R.id.search).performClick();

        waitUntil("changed", change::isFinishing);
        assertEquals("15", serverBills().get(0).getAsJsonObject().get("repaymentmonthday").getAsString());
    }
}
