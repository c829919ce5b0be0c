package com.iot.glb.ui.loan.api.organ.gongfudai;

import android.widget.CheckBox;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GongfudaiOrderApplyActivityTest extends LoanFlowTestBase {

    /** 工福贷: the apply opens the partner's signing screen with its credit line; a term is tried and the order signed. */
    @Test
    public void applyThenTryTermAndSign() throws Exception {
        ApiLoanDetailActivity detail = applyFor("gfd", "13900000306");
        GongfudaiOrderApplyActivity sign = next(detail, GongfudaiOrderApplyActivity.class);
        waitUntil("credit line", () -> text(sign, R.id.tv_apply_amount).equals("¥ 20000"));
        sign.findViewById(R.id.tv_repay_deadline).performClick();
        pickInDialog(0);
        waitUntil("trial for 3 months", () -> text(sign, R.id.tv_actual_amount).equals("¥ 19600.00"));
        ((CheckBox) sign.findViewById(R.id.cb_contract_check)).setChecked(true);
        sign.findViewById(R.id.apply).performClick();
        LoanSuccessActivity success = next(sign, LoanSuccessActivity.class);
        assertEquals("借款20000.00元，期限3个月", text(success, R.id.loan_description));
    }
}
