package com.iot.glb.widght;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.discover.supermarket.CreditLoanFragment;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChooseDialogTest extends AppTestBase {

    /** The loan market's amount filter: the amount chosen in the dialog goes back to the tab, which shows it and searches with it. */
    @Test
    public void chosenAmountGoesBackToTheLoanMarket() throws Exception {
        loggedIn("13700000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.creditTab.performClick();
        CreditLoanFragment market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditLoanFragment) market = (CreditLoanFragment) f;
        }
        ListView list = (ListView) market.getView().findViewById(R.id.company_loan_listView);
        View header = list.getAdapter().getView(0, null, list);
        final TextView amount = (TextView) header.findViewById(R.id.company_money);
        waitUntil("amount options", () -> amount.getText().toString().endsWith("元"));
        waitUntil("first products", () -> server.calls().contains(SerCodeAndNo.LoanMarket.getNo()));
        final int searches = Collections.frequency(server.calls(), SerCodeAndNo.LoanMarket.getNo());

        amount.performClick();
        ChooseDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ChooseDialog && d.isShowing()) dialog = (ChooseDialog) d;
        }
        ListView options = (ListView) dialog.findViewById(R.id.choose_list);
        assertEquals("10000元", ((TextView) options.getAdapter().getView(3, null, options)).getText().toString());
        options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);

        assertFalse(dialog.isShowing());
        assertEquals("10000元", amount.getText().toString());
        assertEquals("10000", UserInfoPref.getInstance().getLoanMoney());
        waitUntil("search with the amount", () -> Collections.frequency(server.calls(), SerCodeAndNo.LoanMarket.getNo()) > searches);
    }
}
