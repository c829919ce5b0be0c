package com.iot.glb.ui.loan.api.organ.niwodai;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class NiwodaiOrderConfirmActivityTest extends LoanFlowTestBase {

    /** 你我贷: the waiting order's approval is shown and confirmed; the detail then shows the signed order. */
    @Test
    public void waitingOrderIsConfirmed() throws Exception {
        ApiLoanDetailActivity detail = applyThenSign("nwd", "13900000312");
        NiwodaiOrderConfirmActivity confirm = next(detail, NiwodaiOrderConfirmActivity.class);
        assertEquals("5000.00元", text(confirm, R.id.shenpi_money));
        confirm.findViewById(R.id.confirm).performClick();
        returnResult(detail, confirm);
        assertEquals("确认放款成功", toast());
        waitUntil("signed order", () -> "查看进度".equals(text(detail, R.id.product_detail_shenqing)));
    }

    /** The order was confirmed elsewhere first, so the server refuses this confirm: its reason shows and the screen stays. */
    @Test
    public void refusedConfirmKeepsTheScreen() throws Exception {
        ApiLoanDetailActivity detail = applyThenSign("nwd", "13900000319");
        NiwodaiOrderConfirmActivity confirm = next(detail, NiwodaiOrderConfirmActivity.class);
        call("13900000319", SerCodeAndNo.CreateOrderApply, "{\"producttag\":\"nwd\"}");
        confirm.findViewById(R.id.confirm).performClick();
        waitUntil("refusal", () -> toast() != null && toast().startsWith("借款金额须在"));
        assertFalse(confirm.isFinishing());
    }
}
