package com.iot.glb.ui.loan.api.organ.shuixiang;

import android.widget.CheckBox;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SXFQOrderConfirmActivityTest extends LoanFlowTestBase {

    /** 水象分期: the apply opens the partner's signing screen with the approved order, whose confirm ends the loan. */
    @Test
    public void applyThenSignOnPartnerScreen() throws Exception {
        ApiLoanDetailActivity detail = applyFor("sxfq", "13900000301");
        SXFQOrderConfirmActivity sign = next(detail, SXFQOrderConfirmActivity.class);
        waitUntil("order", () -> text(sign, R.id.tv_due_bank).contains("工商银行"));
        assertEquals("4900.00元", text(sign, R.id.tv_actual_amount));
        ((CheckBox) sign.findViewById(R.id.cb_contract_check)).setChecked(true);
        sign.findViewById(R.id.btn_apply).performClick();
        LoanSuccessActivity success = next(sign, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
