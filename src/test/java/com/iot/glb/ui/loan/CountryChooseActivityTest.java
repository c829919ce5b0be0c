package com.iot.glb.ui.loan;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Country;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.creditcard.CreditCardHomeActivity;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.html.WebRoute;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 选择城市 from the credit-card page's location: typing narrows the list, the pick comes back and is kept. */
public class CountryChooseActivityTest extends AppTestBase {

    @Test
    public void searchAndPickCity() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000051");
        ((JSDiscover) WebRoute.bridge(page, "discover")).goCreditCard();
        CreditCardHomeActivity cards = next(page, CreditCardHomeActivity.class);
        cards.findViewById(R.id.right_text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cards).getNextStartedActivityForResult();
        CountryChooseActivity choose = Robolectric.buildActivity(CountryChooseActivity.class, started.intent).setup().get();

        ListView list = (ListView) choose.findViewById(R.id.list_view);
        assertTrue(list.getAdapter().getCount() > 30); // the hot cities, then every city of the list
        ((EditText) choose.findViewById(R.id.country_search)).setText("杭");
        int hangzhou = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((Country) list.getAdapter().getItem(i)).getName();
            assertTrue(name, name.contains("杭"));
            if ("杭州".equals(name)) hangzhou = i;
        }
        list.performItemClick(list.getAdapter().getView(hangzhou, null, list), hangzhou, hangzhou);

        assertTrue(choose.isFinishing());
        shadowOf(cards).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("杭州", ((TextView) cards.findViewById(R.id.right_text)).getText().toString());
        assertEquals("杭州", UserInfoPref.getInstance().getCity());
    }
}
