package com.iot.glb.ui.loan.api.organ1;

import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ZTXOrganTest extends LoanFlowTestBase {

    /** 中腾信: the apply's result page (result_url) opens in the in-app web page. */
    @Test
    public void applyOpensPartnerResultPage() throws Exception {
        ApiLoanDetailActivity detail = applyFor("ztx", "13900000308");
        LittleLoanJumpActivity page = next(detail, LittleLoanJumpActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/h5/loan.html?orderid="));
    }
}
