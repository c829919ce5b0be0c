package com.iot.glb.ui.mine.loan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.big.LoanStep4Activity;
import com.iot.glb.ui.main.HomeActivity;
import com.iot.glb.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineLoanActivity2Test extends MineTestBase {

    private static ListView page(MineLoanActivity2 loans, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : loans.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return (ListView) found[0].getView().findViewById(R.id.listView);
    }

    /** The older home's side menu 我的申请: speed loans, large loans and the credit cards applied for, a card opening its progress. */
    @Test
    public void olderHomeListsLoansAndCards() throws Exception {
        loggedIn("13811110081");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"101\",\"loanamount\":\"2000\",\"loanlong\":\"3\"}}");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"105\",\"loanamount\":\"50000\",\"loanlong\":\"12\"}}");
        request(SerCodeAndNo.ClickPic, "{\"cardid\":\"201\"}");
        LoanStep4Activity done = Robolectric.buildActivity(LoanStep4Activity.class).setup().get();
        ((Button) done.findViewById(R.id.loan_next)).performClick();
        HomeActivity home = next(done, HomeActivity.class);
        ListView menu = (ListView) home.findViewById(R.id.mine_list);
        int row = menu.getHeaderViewsCount();
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        MineLoanActivity2 loans = next(home, MineLoanActivity2.class);

        ListView speed = page(loans, SpeedLoanFragment.class);
        waitUntil("speed loans", () -> rows(speed) == 1);
        loans.findViewById(R.id.mine_big).performClick();
        ListView big = page(loans, BigLoanFragment.class);
        waitUntil("large loans", () -> rows(big) == 1);
        assertEquals("生意贷", ((TextView) big.getAdapter().getView(0, null, big).findViewById(R.id.item_credit_name)).getText().toString());

        loans.findViewById(R.id.mine_card).performClick();
        ListView cards = page(loans, CardLoanFragment.class);
        waitUntil("cards", () -> cards.getAdapter().getCount() > 0 && cards.getAdapter().getItem(0) != null);
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("招行青年卡", ((TextView) card.findViewById(R.id.tv_card_name)).getText().toString());
        cards.performItemClick(card, 0, 0);
        CreditCardSearchActivity progress = next(loans, CreditCardSearchActivity.class);
        assertTrue(shadowOf((WebView) progress.findViewById(R.id.little_loan_jump)).getLastLoadedUrl().endsWith("/h5/card/201.html"));
    }
}
