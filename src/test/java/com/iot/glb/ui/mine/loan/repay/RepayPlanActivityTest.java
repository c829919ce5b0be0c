package com.iot.glb.ui.mine.loan.repay;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MineTestBase;
import com.iot.glb.ui.mine.loan.ScheduleJumpActivity;
import com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity;
import com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepayPlanActivityTest extends MineTestBase {

    private static ListView plan(RepayPlanActivity repay, Class<? extends Fragment> page) {
        Fragment[] found = new Fragment[1];
        waitUntil(page.getSimpleName(), () -> {
            for (Fragment f : repay.getSupportFragmentManager().getFragments())
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return (ListView) found[0].getView().findViewById(R.id.my_news_listView);
    }

    /** Once a 快贷 loan is signed, its 去还款 opens its plan: the first period is paid through the repay page, then shows as settled, once. */
    @Test
    public void repayFirstPeriodThenSettled() throws Exception {
        loggedIn("13811110071");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"108\",\"loanamount\":\"3000\",\"loanlong\":\"3\"}}");
        String order = server.records("13811110071", "loan").get(0).get("orderid").toString();
        MineLoanDetailActivity detail = openNewestLoan();
        MineLoanDetailActivityTest.operation(detail, "sign").findViewById(R.id.tv_operate_item).performClick();
        waitUntil("signed", () -> "已签约".equals(((TextView) detail.findViewById(R.id.tv_operate_header_desc)).getText().toString()));
        MineLoanDetailActivityTest.operation(detail, "repay").findViewById(R.id.tv_operate_item).performClick();
        RepayPlanActivity repay = next(detail, RepayPlanActivity.class);

        ListView toRepay = plan(repay, CanRepayFragment.class);
        waitUntil("plan", () -> toRepay.getAdapter() != null && toRepay.getAdapter().getCount() == 3);
        View first = toRepay.getAdapter().getView(0, null, toRepay);
        assertEquals("1026.40", ((TextView) first.findViewById(R.id.current_issue_money)).getText().toString());
        assertFalse(((Button) toRepay.getAdapter().getView(1, null, toRepay).findViewById(R.id.repay)).isEnabled());
        first.findViewById(R.id.repay).performClick();
        ScheduleJumpActivity page = next(repay, ScheduleJumpActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.little_loan_jump)).getLastLoadedUrl().contains("repayment_id=" + order + "-1"));

        // Back to 可还款 and again to 已结清 before the settled plan has come: it is asked for and listed once.
        repay.findViewById(R.id.mine_message).performClick();
        repay.findViewById(R.id.mine_activity).performClick();
        repay.findViewById(R.id.mine_message).performClick();
        ListView settled = plan(repay, RepayedFragment.class);
        waitUntil("settled", () -> settled.getAdapter() != null && settled.getAdapter().getCount() > 0);
        finishRequests();
        assertEquals(1, settled.getAdapter().getCount());
        View paid = settled.getAdapter().getView(0, null, settled);
        assertEquals("1", ((TextView) paid.findViewById(R.id.title)).getText().toString());
    }
}
