package com.iot.glb.ui.loan.api.organ.niwodai;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
