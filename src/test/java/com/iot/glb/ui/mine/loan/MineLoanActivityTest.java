package com.iot.glb.ui.mine.loan;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.LoanList;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MineTestBase;
import com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineLoanActivityTest extends MineTestBase {

    /** 我的申请 lists the speed loans newest first, ten to a page, the next page as the list reaches its end; a row opens its progress. */
    @Test
    public void speedLoansPageAndOpenProgress() throws Exception {
        loggedIn("13811110051");
        for (int i = 1; i <= 12; i++)
            request(SerCodeAndNo.YuangongApply, "{\"producttag\":\"jisudai\",\"money\":\"" + (1000 + i) + "\",\"month\":\"3\",\"flowId\":\"f" + i + "\"}");
        MineLoanActivity loans = openMyLoans();
        ListView list = loanList(loans, MySpeedLoanFragment.class);
        waitUntil("first page", () -> rows(list) >= 10);
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil("second page", () -> {
            elapse(20);
            return rows(list) == 12;
        });
        LoanList newest = (LoanList) list.getAdapter().getItem(0);
        assertEquals("1012.00", newest.getMoney());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("极速贷", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_item_state)).getText().toString());
        list.performItemClick(row, 0, 0);
        MineLoanDetailActivity detail = next(loans, MineLoanDetailActivity.class);
        assertEquals("极速贷", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
    }

    /** The credit tab lists the credit loan applications; a row calls the lender. */
    @Test
    public void creditLoansListAndCallTheLender() throws Exception {
        loggedIn("13811110052");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"104\",\"loanamount\":\"20000\",\"loanlong\":\"12\",\"loanpurpose\":\"装修\"}}");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"101\",\"loanamount\":\"2000\",\"loanlong\":\"3\"}}");
        MineLoanActivity loans = openMyLoans();
        ListView speed = loanList(loans, MySpeedLoanFragment.class);
        waitUntil("speed loans", () -> rows(speed) == 1);
        loans.findViewById(R.id.mine_card).performClick();
        ListView credit = loanList(loans, MyCreditLoanFragment.class);
        waitUntil("credit loans", () -> rows(credit) == 1);
        View row = credit.getAdapter().getView(0, null, credit);
        assertEquals("装修", ((TextView) row.findViewById(R.id.item_credit_name)).getText().toString());
        String phone = ((TextView) row.findViewById(R.id.item_no)).getText().toString();
        row.findViewById(R.id.item_phonelinear).performClick();
        Intent dial = shadowOf(loans).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getData().toString());
    }
}
