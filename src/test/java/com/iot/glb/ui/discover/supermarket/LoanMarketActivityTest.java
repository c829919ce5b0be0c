package com.iot.glb.ui.discover.supermarket;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.html.WebRoute;

import org.junit.Test;

import java.util.Arrays;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.names;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.text;
import static org.junit.Assert.assertEquals;

/** The loan-market screen a web page opens (discover.goLoanShop): the same search, here on the student tab. */
public class LoanMarketActivityTest extends AppTestBase {

    @Test
    public void webPageOpensMarketAndStudentTabSearches() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000021");
        JSDiscover discover = WebRoute.bridge(page, "discover");
        discover.goLoanShop();
        LoanMarketActivity market = next(page, LoanMarketActivity.class);
        View screen = market.getWindow().getDecorView();
        waitUntil("products", () -> names(screen).size() == 4);
        assertEquals(Arrays.asList("极速贷", "员工贷", "小赢卡贷", "快贷"), names(screen));

        screen.findViewById(R.id.little_scoole).performClick();
        waitUntil("student products", () -> names(screen).contains("学子贷"));
        assertEquals(Arrays.asList("极速贷", "小赢卡贷", "学子贷", "快贷"), names(screen));
        assertEquals("3000元", text(screen, R.id.company_money));
    }
}
