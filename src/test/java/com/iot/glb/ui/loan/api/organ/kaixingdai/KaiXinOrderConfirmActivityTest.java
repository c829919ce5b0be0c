package com.iot.glb.ui.loan.api.organ.kaixingdai;

import android.widget.EditText;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KaiXinOrderConfirmActivityTest extends LoanFlowTestBase {

    /** 开薪贷: the server answers the apply with its offer to confirm (1110); the offer is confirmed with an SMS code. */
    @Test
    public void applyThenConfirmOfferWithSmsCode() throws Exception {
        String mobile = "13900000307";
        ApiLoanDetailActivity detail = applyFor("kxd", mobile);
        KaiXinOrderConfirmActivity confirm = next(detail, KaiXinOrderConfirmActivity.class);
        assertEquals("5000.00元", text(confirm, R.id.tv_contract_amount));
        assertEquals(mobile, text(confirm, R.id.tv_mobile));
        confirm.findViewById(R.id.btn_phone_msg).performClick();
        waitUntil("sms code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        confirm.findViewById(R.id.btn_apply).performClick();
        LoanSuccessActivity success = next(confirm, LoanSuccessActivity.class);
        assertEquals("借款5000.00元，期限6个月，已确认", text(success, R.id.loan_description));
    }
}
