package com.iot.glb.ui.discover.supermarket;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan-market tab (CreditLoanFragment): products for the chosen amount and term, page by page. */
public class CreditLoanMarketTest extends AppTestBase {

    /** The tab opens on the office-worker list for the default 3000 yuan over 3 months; amount and term picks search again. */
    @Test
    public void amountAndTermPicksSearchAgain() throws Exception {
        View market = openMarket(loggedInMain("13900000001"));
        assertEquals("3000元", text(market, R.id.company_money));
        assertEquals("3个月", text(market, R.id.company_month));
        assertEquals(Arrays.asList("极速贷", "员工贷", "小赢卡贷", "快贷"), names(market));

        market.findViewById(R.id.company_money).performClick();
        pick("1000元");
        waitUntil("1000 yuan list", () -> names(market).size() == 3);
        assertEquals(Arrays.asList("极速贷", "员工贷", "快贷"), names(market));

        market.findViewById(R.id.company_month).performClick();
        pick("12个月");
        waitUntil("12 months list", () -> names(market).size() == 1);
        assertEquals("员工贷", names(market).get(0));
        assertEquals("12个月", text(market, R.id.company_month));
    }

    /** The sort menu re-runs the search; 贷款利率最低 lists the lowest monthly rate first. */
    @Test
    public void sortByLowestRate() throws Exception {
        View market = openMarket(loggedInMain("13900000003"));
        market.findViewById(R.id.right_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) menu.getContentView().findViewById(R.id.filter_list);
        assertEquals("贷款利率最低", options.getAdapter().getItem(2));
        options.performItemClick(null, 2, 2);
        waitUntil("sorted list", () -> "小赢卡贷".equals(names(market).get(0)));
        assertEquals(Arrays.asList("小赢卡贷", "员工贷", "快贷", "极速贷"), names(market)); // 0.65, 0.78, 0.88, 0.98 %
        ListView rows = list(market);
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("0.65%", text(first, R.id.tv_market_rate));
    }

    /** The self-employed tab searches in units of 10000 yuan and loads the next page when scrolled to the end. */
    @Test
    public void selfEmployedTabPagesThrough() throws Exception {
        View market = openMarket(loggedInMain("13900000002"));
        market.findViewById(R.id.little_geti).performClick();
        waitUntil("first page", () -> names(market).size() == 10);
        assertEquals("10万", text(market, R.id.company_money));
        ListView list = (ListView) market.findViewById(R.id.company_loan_listView);
        elapse(100);
        assertEquals("生意贷", firstRowName(list));
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil("second page", () -> names(market).size() == 11);
        assertEquals("创业贷", names(market).get(10));
    }

    /** The student tab, once chosen, is the one the market tab reopens on, with its products. */
    @Test
    public void studentTabIsKeptOnReopen() throws Exception {
        View market = openMarket(loggedInMain("13900000004"));
        market.findViewById(R.id.little_scoole).performClick();
        waitUntil("student products", () -> names(market).contains("学子贷"));

        View reopened = openMarket(main());
        assertTrue(reopened.findViewById(R.id.little_scoole).isSelected());
        assertEquals(Arrays.asList("极速贷", "小赢卡贷", "学子贷", "快贷"), names(reopened));
    }

    /** The name on the first product row that the list shows. */
    private static String firstRowName(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_market_name);
            if (name != null) return ((TextView) name).getText().toString();
        }
        return null;
    }
}
