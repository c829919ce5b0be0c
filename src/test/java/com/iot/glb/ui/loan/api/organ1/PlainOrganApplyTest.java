package com.iot.glb.ui.loan.api.organ1;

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

/**
 * Partners whose organ adds nothing to the apply path: the apply goes through the organ OrganHelper
 * picks for the product and ends on LoanSuccessActivity with the server's description.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlainOrganApplyTest extends LoanFlowTestBase {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> tags() {
        return Arrays.asList(new Object[][]{{"wld"}, {"ppmy"}, {"hyd"}, {"ddjd"}, {"xhyyy"}, {"xjdhd"}, {"xjjk"}, {"ygd"}, {"sb"},
                {"sdzz"}, {"yqb"}, {"jxfd"}, {"haoyd"}, {"kd"}});
    }

    private final String tag;

    public PlainOrganApplyTest(String tag) {
        this.tag = tag;
    }

    @Test
    public void applyEndsOnLoanSuccess() throws Exception {
        String mobile = "1391" + String.format("%07d", Math.abs(tag.hashCode()) % 10000000);
        authorised(mobile);
        withCard(mobile);
        ApiLoanDetailActivity detail = openDetail(tag);
        String amount = text(detail, R.id.product_detail_money), term = text(detail, R.id.product_detail_daikuan_month);
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        LoanSuccessActivity success = next(detail, LoanSuccessActivity.class);
        assertEquals("申请金额" + amount + ".00元，期限" + term + "，正在审核", text(success, R.id.loan_description));
    }
}
