package com.iot.glb.ui.loan.api.organ.xiaoying;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditCardChooseActivityTest extends LoanFlowTestBase {

    /** 储蓄卡快贷: the apply first asks for the credit card to borrow on, then the order is confirmed. */
    @Test
    public void applyPicksCreditCardThenConfirms() throws Exception {
        String mobile = "13900000314";
        authorised(mobile);
        withCard(mobile);
        ApiLoanDetailActivity detail = openDetail("xykd");
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        waitUntil("no credit card", () -> "绑定信用卡为空".equals(toast()));

        call(mobile, SerCodeAndNo.JMHZBandCard, "{\"cardno\":\"6225880212345678\",\"bankname\":\"CMB\",\"cardtype\":\"2\"}");
        Thread.sleep(5000); // the detail takes no second apply within 5 s (wall clock)
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        CreditCardChooseActivity choose = next(detail, CreditCardChooseActivity.class);
        assertEquals("招商银行(5678)", text(choose, R.id.bank_name));
        choose.findViewById(R.id.login).performClick();
        OrderConfirmActivity confirm = next(choose, OrderConfirmActivity.class);
        assertEquals("6个月", text(confirm, R.id.loanTime));
        assertEquals("****5678", text(confirm, R.id.loan_address));
        confirm.findViewById(R.id.confirm).performClick();
        LoanSuccessActivity success = next(confirm, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
