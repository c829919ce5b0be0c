package com.iot.glb.ui.loan.api.organ.geinihua;

import android.widget.CheckBox;
import android.widget.EditText;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderConfirmGnhActivityTest extends LoanFlowTestBase {

    /** 给你花: the apply's offer opens the order confirmation, where amount and term are set and the order placed. */
    @Test
    public void applyThenPlaceOrderWithinOffer() throws Exception {
        ApiLoanDetailActivity detail = applyFor("gnh", "13900000305");
        OrderConfirmGnhActivity order = next(detail, OrderConfirmGnhActivity.class);
        EditText amount = (EditText) order.findViewById(R.id.borrowMoney);
        assertEquals("请输入金额(范围1000~20000元)", amount.getHint().toString());
        amount.setText("30000");
        order.findViewById(R.id.loanTime).performClick();
        pickInDialog(1);
        ((CheckBox) order.findViewById(R.id.mobile_check)).setChecked(true);
        order.findViewById(R.id.confirm).performClick();
        assertEquals("最高金额为:20000", toast());
        amount.setText("8000");
        assertEquals("7600", text(order, R.id.money_shiji));
        order.findViewById(R.id.confirm).performClick();
        LoanSuccessActivity success = next(order, LoanSuccessActivity.class);
        assertEquals("借款8000.00元，期限6个月", text(success, R.id.loan_description));
    }
}
