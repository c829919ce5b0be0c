package com.iot.glb.ui.loan.urlloan;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.AppTestBase;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.widght.ChoiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A market product's detail: repayment worked out for the amount and term, and the application that opens the product's page. */
public class LittleLoanDetailActivityTest extends AppTestBase {

    @Test
    public void detailComputesInterestThenApplies() throws Exception {
        MainActivity main = loggedInMain("13900000011");
        tapProduct(openMarket(main), "极速贷");
        LittleLoanDetailActivity detail = next(main, LittleLoanDetailActivity.class);
        waitUntil("product", () -> "极速贷".equals(text(detail.getWindow().getDecorView(), R.id.product_detail_name)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("2000", text(screen, R.id.product_detail_money));
        assertEquals("3个月", text(screen, R.id.product_detail_daikuan_month));
        assertEquals("39.2", text(screen, R.id.product_detail_lixi)); // 2000 over 3 months at 0.98% a month on what is owed

        ((EditText) detail.findViewById(R.id.product_detail_money)).setText("5000");
        detail.findViewById(R.id.product_detail_daikuan_month).performClick();
        pick("6个月");
        assertEquals("6个月", text(screen, R.id.product_detail_daikuan_month));
        assertEquals("171.5", text(screen, R.id.product_detail_lixi));

        detail.findViewById(R.id.product_detail_shenqing).performClick();
        CreditLoanJumpActivity page = next(detail, CreditLoanJumpActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.little_loan_jump)).getLastLoadedUrl().endsWith("/h5/product/101.html"));
        assertEquals("极速贷", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        JsonObject applied = ask("10005", "{}").getAsJsonObject("resultList").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("5000.00", applied.get("money").getAsString());
        assertEquals("6", applied.get("loanlong").getAsString());

        // a volume key only changes the volume; the page stays open
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());

        // leaving the product's page after its usetime (5 s, timed on the wall clock) asks why; the answer goes to the server
        Thread.sleep(5100);
        page.findViewById(R.id.back_button).performClick();
        ChoiceDialog why = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ChoiceDialog && d.isShowing()) why = (ChoiceDialog) d;
        }
        RadioGroup choices = (RadioGroup) why.findViewById(R.id.dialog_choice_group);
        choices.check(choices.getChildAt(4).getId());
        ((EditText) why.findViewById(R.id.dialog_choice_input)).setText("利息有点高");
        why.findViewById(R.id.dialog_loan_confirm_btn).performClick();
        waitUntil("page closed", page::isFinishing);
        assertEquals("倾诉成功", ShadowToast.getTextOfLatestToast());
    }
}
