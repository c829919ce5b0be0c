package com.iot.glb.ui.loan.api.organ.shoujidai;

import android.widget.CheckBox;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;

/** 手机贷 and its instalment product take the same path: the apply (5000 over 6 months) opens the confirmation of that amount and term. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ShoujidaiOrderConfirmActivityTest extends LoanFlowTestBase {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> tags() {
        return Arrays.asList(new Object[][]{{"sjd", "13900000303"}, {"sjd-fq", "13900000304"}});
    }

    private final String tag;
    private final String mobile;

    public ShoujidaiOrderConfirmActivityTest(String tag, String mobile) {
        this.tag = tag;
        this.mobile = mobile;
    }

    @Test
    public void applyThenPickTermAndConfirm() throws Exception {
        ApiLoanDetailActivity detail = applyFor(tag, mobile);
        ShoujidaiOrderConfirmActivity confirm = next(detail, ShoujidaiOrderConfirmActivity.class);
        assertEquals("¥ 5000", text(confirm, R.id.tv_apply_amount));
        assertEquals("6个月", text(confirm, R.id.tv_repay_deadline));
        confirm.findViewById(R.id.tv_repay_deadline).performClick();
        pickInDialog(0);
        waitUntil("fee for 3 months", () -> text(confirm, R.id.et_cost).equals("220.00元"));
        // the terms the fee's answer gives replace those offered
        confirm.findViewById(R.id.tv_repay_deadline).performClick();
        pickInDialog(1);
        waitUntil("fee for 6 months", () -> text(confirm, R.id.et_cost).equals("340.00元"));
        ((CheckBox) confirm.findViewById(R.id.cb_contract_check)).setChecked(true);
        confirm.findViewById(R.id.apply).performClick();
        next(confirm, LoanSuccessActivity.class);
    }
}
