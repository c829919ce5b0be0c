package com.iot.glb.ui.loan.urlloan;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.ui.html.JSGoShare;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.openMarket;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.tapProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A market product that is only a web page opens that page; the page's share bridge brings the share menu. */
public class LittleLoanJumpActivityTest extends AppTestBase {

    @Test
    public void webProductOpensItsPage() throws Exception {
        MainActivity main = loggedInMain("13900000061");
        tapProduct(openMarket(main), "员工贷");
        LittleLoanJumpActivity page = next(main, LittleLoanJumpActivity.class);
        WebView web = (WebView) page.findViewById(R.id.little_loan_jump);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/product/102.html"));
        assertEquals("员工贷", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        ((JSGoShare) shadowOf(web).getJavascriptInterface("share")).loadActivityShared("7");
        waitUntil("share menu", () -> page.findViewById(R.id.right_button).getVisibility() == View.VISIBLE);

        // a volume key only changes the volume; the page stays open
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
    }
}
