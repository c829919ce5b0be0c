package com.iot.glb.ui.creditcard;

import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CreditCardListActivityTest extends CreditCardTestBase {

    /** A category tile of the zone lists that category's cards; a card opens its application page. */
    @Test
    public void categoryShowsItsCards() throws Exception {
        CreditCardHomeActivity zone = openZone("13800000811");
        zone.findViewById(R.id.creditcard_travel).performClick();
        CreditCardListActivity travel = next(zone, CreditCardListActivity.class);
        assertEquals("商务旅游", title(travel));
        assertEquals("商务旅游精选", text(travel, R.id.home_creditcrard_title));
        ListView cards = (ListView) travel.findViewById(R.id.home_creditcrard);
        waitUntil("cards", () -> cards.getCount() == 2);
        assertEquals("中行全币种卡", ((CreditCard) cards.getItemAtPosition(1)).getName());

        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        LittleLoanJumpActivity apply = next(travel, LittleLoanJumpActivity.class);
        assertEquals(server.baseUrl() + "/h5/card/204.html", shadowOf(web(apply)).getLastLoadedUrl());
    }
}
