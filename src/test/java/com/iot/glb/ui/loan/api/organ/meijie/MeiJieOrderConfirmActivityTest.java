package com.iot.glb.ui.loan.api.organ.meijie;

import android.widget.CheckBox;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MeiJieOrderConfirmActivityTest extends LoanFlowTestBase {

    /** 美借: the apply opens the partner's order confirmation, whose confirm ends the loan. */
    @Test
    public void applyThenConfirmOnPartnerScreen() throws Exception {
        ApiLoanDetailActivity detail = applyFor("meij", "13900000302");
        MeiJieOrderConfirmActivity confirm = next(detail, MeiJieOrderConfirmActivity.class);
        waitUntil("order", () -> text(confirm, R.id.tv_due_bank).contains("工商银行"));
        ((CheckBox) confirm.findViewById(R.id.cb_contract_check)).setChecked(true);
        confirm.findViewById(R.id.btn_apply).performClick();
        LoanSuccessActivity success = next(confirm, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
