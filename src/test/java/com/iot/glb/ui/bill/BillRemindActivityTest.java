package com.iot.glb.ui.bill;

import com.duorong.jielema.R;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.widght.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BillRemindActivityTest extends BillTestBase {

    /** The repayment reminder, from a bill's detail: switched on, the server reminds of the institution's bills. */
    @Test
    public void reminderIsSwitchedOn() throws Exception {
        loggedIn("13800000751");
        handBill("other", "车贷", "12000", "1000", "12", "1");
        BillManageActivity bills = openBills();
        waitUntil("bills", () -> count(bills) == 1);
        BillDetailActivity detail = openDetail(bills, 0);
        detail.findViewById(R.id.ll_bill_remind).performClick();
        BillRemindActivity remind = next(detail, BillRemindActivity.class);
        SwitchButton button = (SwitchButton) remind.findViewById(R.id.switch_button);
        waitUntil("setting loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(button.isChecked());

        button.performClick();
        waitUntil("reminder on", UserInfoPref.getInstance()::getBillRemind);
        assertTrue(button.isChecked());
        assertEquals("1", serverBills().get(0).getAsJsonObject().get("remind").getAsString());
    }
}
