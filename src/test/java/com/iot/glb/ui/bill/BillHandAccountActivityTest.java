package com.iot.glb.ui.bill;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillHandAccountActivityTest extends BillTestBase {

    /** The institution list's last row: a bill by hand for an institution not listed. */
    private static BillHandAccountActivity openHandEntry(BillManageActivity bills) {
        bills.findViewById(R.id.iv_add).performClick();
        BillProductListActivity institutions = next(bills, BillProductListActivity.class);
        ListView list = (ListView) institutions.findViewById(R.id.list_view);
        waitUntil("institutions", () -> list.getFooterViewsCount() == 1);
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        return next(institutions, BillHandAccountActivity.class);
    }

    private static void fillLoan(BillHandAccountActivity hand, String org, String amount) {
        type(hand, R.id.et_loan_name, org);
        type(hand, R.id.loan_name, "张三");
        type(hand, R.id.bill_name, org);
        type(hand, R.id.loan_money, amount);
        hand.findViewById(R.id.loan_applytime).performClick();
        pickDate(2024, 3, 8);
    }

    /** A monthly bill: repayment day from the day wheel, monthly amount and periods; my bills then show it. */
    @Test
    public void monthlyBillIsAddedByHand() throws Exception {
        loggedIn("13800000721");
        BillManageActivity bills = openBills();
        BillHandAccountActivity hand = openHandEntry(bills);
        fillLoan(hand, "车贷", "24000");
        hand.findViewById(R.id.loan_repayType).performClick();
        choose(0);
        assertEquals("按月", text(hand, R.id.loan_repayType));

        hand.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.showedToast("还款日不能为空"));
        hand.findViewById(R.id.loan_repayDay).performClick();
        ((AbstractWheel) ShadowDialog.getLatestDialog().findViewById(R.id.day_wheel)).setCurrentItem(19);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("每月20日", text(hand, R.id.loan_repayDay));
        type(hand, R.id.loan_companyName, "2000");
        type(hand, R.id.loan_totalIssue, "12");
        type(hand, R.id.loan_currentIssue, "3");
        hand.findViewById(R.id.search).performClick();

        waitUntil("saved", hand::isFinishing);
        assertTrue(ShadowToast.showedToast("手动记账成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(hand).getResultCode());
        waitUntil("bill shown", () -> count(bills) == 1);
        assertEquals("车贷", row(bills, 0).getOrgname());
        assertEquals("2000.00", row(bills, 0).getSingleamount());
        JsonObject saved = serverBills().get(0).getAsJsonObject();
        assertEquals("20", saved.get("repaymentmonthday").getAsString());
        assertEquals("3", saved.get("num").getAsString());
        assertEquals("2024-03-08", saved.get("loantime").getAsString());
    }

    /** A bill due on one date: its date and amount. */
    @Test
    public void dailyBillIsAddedByHand() throws Exception {
        loggedIn("13800000722");
        BillManageActivity bills = openBills();
        BillHandAccountActivity hand = openHandEntry(bills);
        fillLoan(hand, "借呗", "3000");
        hand.findViewById(R.id.loan_repayType).performClick();
        choose(1);
        assertEquals(View.VISIBLE, hand.findViewById(R.id.ll_day).getVisibility());
        java.time.LocalDate due = java.time.LocalDate.now().plusDays(10);
        hand.findViewById(R.id.loan_repayTime).performClick();
        pickDate(due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        type(hand, R.id.loan_repaymoney, "3050");
        hand.findViewById(R.id.search).performClick();

        waitUntil("bill shown", () -> count(bills) == 1);
        assertEquals("3050.00", row(bills, 0).getSingleamount());
        assertEquals("10天后到期", text(rowView(bills, 0), R.id.tv_last_data));
        assertEquals(due.toString(), serverBills().get(0).getAsJsonObject().get("duedate").getAsString());
    }
}
