package com.iot.glb.ui.loan.api.organ.jmhz;

import android.widget.EditText;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JmhzSignActivityTest extends LoanFlowTestBase {

    /**
     * 积木盒子: the waiting order's signing data (not the amount and term the detail shows when 去签约 is tapped) opens
     * the sign screen, whose confirm signs the loan.
     */
    @Test
    public void waitingOrderIsSigned() throws Exception {
        next(applyFor("jmhz", "13900000313"), LoanSuccessActivity.class);
        ApiLoanDetailActivity detail = openDetail("jmhz");
        ((EditText) detail.findViewById(R.id.product_detail_money)).setText("12000");
        detail.findViewById(R.id.product_detail_daikuan_month).performClick();
        pickInDialog(2);
        assertEquals("去签约", text(detail, R.id.product_detail_shenqing));
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        JmhzSignActivity sign = next(detail, JmhzSignActivity.class);
        assertEquals("5000元", text(sign, R.id.pifuMoney));
        assertEquals("4900元", text(sign, R.id.daozhangMoney));
        assertEquals("873元", text(sign, R.id.monthMoney));
        sign.findViewById(R.id.confirm).performClick();
        LoanSuccessActivity success = next(sign, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
