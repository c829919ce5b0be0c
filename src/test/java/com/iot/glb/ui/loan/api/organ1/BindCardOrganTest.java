package com.iot.glb.ui.loan.api.organ1;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.widght.GongfudaiBindCardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Partners that first have the payout card confirmed (answer 1100): the bind-card dialog, its SMS code, then the loan. */
public class BindCardOrganTest extends LoanFlowTestBase {

    /** 现金侠: once the card is confirmed the detail reloads and the apply goes through. */
    @Test
    public void xjxConfirmsCardThenApplies() throws Exception {
        String mobile = "13900000309";
        ApiLoanDetailActivity detail = applyFor("xjx", mobile);
        Dialog dialog = confirmCard(mobile);
        waitUntil("dialog closed", () -> !dialog.isShowing());
        Thread.sleep(5000); // the detail takes no second apply within 5 s (wall clock)
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        LoanSuccessActivity success = next(detail, LoanSuccessActivity.class);
        assertEquals("申请金额5000.00元，期限6个月，正在审核", text(success, R.id.loan_description));
    }

    /** 开心钱包: confirming the card places the waiting apply at once. */
    @Test
    public void kxqbConfirmsCardAndPlacesApply() throws Exception {
        String mobile = "13900000310";
        ApiLoanDetailActivity detail = applyFor("kxqb", mobile);
        confirmCard(mobile);
        LoanSuccessActivity success = next(detail, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月", text(success, R.id.loan_description));
    }

    /** The bind-card dialog shows the user's card; its code is sent and submitted. */
    private static Dialog confirmCard(String mobile) {
        Dialog[] shown = new Dialog[1];
        waitUntil("bind-card dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GongfudaiBindCardDialog && d.isShowing()) shown[0] = d;
            return shown[0] != null;
        });
        Dialog dialog = shown[0];
        assertEquals("工商银行", ((TextView) dialog.findViewById(R.id.tv_bank_name)).getText().toString());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码不能为空!", toast());
        dialog.findViewById(R.id.gbt_send).performClick();
        waitUntil("sms code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(server.lastSmsCode(mobile));
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }
}
