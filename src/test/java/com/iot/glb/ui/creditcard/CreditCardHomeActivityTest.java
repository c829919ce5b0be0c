package com.iot.glb.ui.creditcard;

import android.widget.GridView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.google.gson.JsonArray;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CreditCardHomeActivityTest extends CreditCardTestBase {

    /** The zone: the banks in the grid, the four category tiles, the recommended cards and the banner from the server. */
    @Test
    public void zoneShowsBanksAndCards() throws Exception {
        CreditCardHomeActivity zone = openZone("13800000801");
        assertEquals("信用卡专区", title(zone));
        GridView banks = (GridView) zone.findViewById(R.id.creditcard_grid);
        ListView cards = (ListView) zone.findViewById(R.id.home_creditcrard);
        waitUntil("banks and cards", () -> banks.getCount() == 4 && cards.getCount() == 5);
        assertEquals("招商银行", ((CreditCard) banks.getItemAtPosition(0)).getName());
        assertEquals("招行青年卡", ((CreditCard) cards.getItemAtPosition(1)).getName());
        waitUntil("tiles", () -> text(zone, R.id.credit_item_name4).equals("高额取现"));
        assertEquals("网购剁手党", text(zone, R.id.credit_item_name));
        assertEquals("机场贵宾厅", text(zone, R.id.credit_item_detail2));

        zone.findViewById(R.id.creditcard_banner).performClick();
        LittleLoanJumpActivity gift = next(zone, LittleLoanJumpActivity.class);
        assertEquals(server.baseUrl() + "/h5/card/gift.html", shadowOf(web(gift)).getLastLoadedUrl());
    }

    /** A bank of the grid opens its cards' page. */
    @Test
    public void bankOpensItsCardsPage() throws Exception {
        CreditCardHomeActivity zone = openZone("13800000802");
        GridView banks = (GridView) zone.findViewById(R.id.creditcard_grid);
        waitUntil("banks", () -> banks.getCount() == 4);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        LittleLoanJumpActivity bank = next(zone, LittleLoanJumpActivity.class);
        assertEquals("工商银行", title(bank));
        assertEquals(server.baseUrl() + "/h5/bank/icbc.html", shadowOf(web(bank)).getLastLoadedUrl());
    }

    /** Applying for a recommended card: its application page opens and the server records the application. */
    @Test
    public void cardApplicationIsRecorded() throws Exception {
        CreditCardHomeActivity zone = openZone("13800000803");
        ListView cards = (ListView) zone.findViewById(R.id.home_creditcrard);
        waitUntil("cards", () -> cards.getCount() == 5);
        cards.performItemClick(cards.getAdapter().getView(2, null, cards), 2, 2);
        LittleLoanJumpActivity apply = next(zone, LittleLoanJumpActivity.class);
        assertEquals("工行白金卡", title(apply));
        assertEquals(server.baseUrl() + "/h5/card/202.html", shadowOf(web(apply)).getLastLoadedUrl());

        JsonArray[] applied = new JsonArray[1];
        waitUntil("application recorded", () -> {
            try {
                applied[0] = request(SerCodeAndNo.MyCredit, "{}").getAsJsonObject("resultList").getAsJsonArray("rows");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return applied[0].size() == 1;
        });
        assertEquals("工行白金卡", applied[0].get(0).getAsJsonObject().get("remark").getAsString());
    }
}
