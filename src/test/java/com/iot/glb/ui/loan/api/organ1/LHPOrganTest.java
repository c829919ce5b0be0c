package com.iot.glb.ui.loan.api.organ1;

import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LHPOrganTest extends LoanFlowTestBase {

    /** 量化派: an order waiting for signature is signed on the partner's page (the status's result_url). */
    @Test
    public void waitingOrderOpensPartnerSignPage() throws Exception {
        ApiLoanDetailActivity detail = applyThenSign("lhp", "13900000311");
        LittleLoanJumpActivity page = next(detail, LittleLoanJumpActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/h5/loan.html?orderid="));
    }
}
