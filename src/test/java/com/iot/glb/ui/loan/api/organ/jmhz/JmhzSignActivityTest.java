package com.iot.glb.ui.loan.api.organ.jmhz;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JmhzSignActivityTest extends LoanFlowTestBase {

    /** 积木盒子: the waiting order's signing data opens the sign screen, whose confirm signs the loan. */
    @Test
    public void waitingOrderIsSigned() throws Exception {
        ApiLoanDetailActivity detail = applyThenSign("jmhz", "13900000313");
        JmhzSignActivity sign = next(detail, JmhzSignActivity.class);
        assertEquals("5000元", text(sign, R.id.pifuMoney));
        assertEquals("4900元", text(sign, R.id.daozhangMoney));
        sign.findViewById(R.id.confirm).performClick();
        LoanSuccessActivity success = next(sign, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
