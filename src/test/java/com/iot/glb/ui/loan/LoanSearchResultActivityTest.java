package com.iot.glb.ui.loan;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.Money;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** No route opens the search results: they start as their host would, with a first page and the amount and term options. */
public class LoanSearchResultActivityTest extends AppTestBase {

    private static <T extends Activity> T start(Class<T> screen) {
        Money money = new Money();
        money.setMoney("2000");
        DefaultDate term = new DefaultDate();
        term.setCreditdate("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("product", "{\"pageNumber\":1,\"pageSize\":10,\"total\":0,\"rows\":[]}").putExtra("category", "")
                .putParcelableArrayListExtra("loan_money", new ArrayList<>(java.util.List.of(money)))
                .putParcelableArrayListExtra("loan_limit", new ArrayList<>(java.util.List.of(term)));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first row of the picker the field opens. */
    private static Object firstOption(Activity search, int field) {
        search.findViewById(field).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        return options.getAdapter().getItem(0);
    }

    private static void fieldsOpenTheirPickers(Activity search) {
        waitUntil("options", () -> !((TextView) search.findViewById(R.id.company_money)).getText().toString().isEmpty());
        assertEquals(Money.class, firstOption(search, R.id.company_money).getClass());
        assertEquals(DefaultDate.class, firstOption(search, R.id.company_month).getClass());
    }

    /** The amount field opens the amounts and the term field the terms, on the speed and the large loan results. */
    @Test
    public void eachFieldOpensItsOwnPicker() {
        fieldsOpenTheirPickers(start(LoanSearchResultActivity.class));
        fieldsOpenTheirPickers(start(LoanSearchResultBigActivity.class));
    }
}
