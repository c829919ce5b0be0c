package com.iot.glb.ui.creditcard;

import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.MineCreditCard;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MyNoticeJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditCardSearchActyivityTest extends CreditCardTestBase {

    /** My card applications' progress, which a message page's speed bridge opens: the cards applied for, latest first. */
    @Test
    public void applicationsAreListed() throws Exception {
        loggedIn("13800000821");
        request(SerCodeAndNo.ClickPic, "{\"cardid\":\"201\",\"type\":\"1\",\"module\":\"home\"}");
        request(SerCodeAndNo.ClickPic, "{\"cardid\":\"204\",\"type\":\"1\",\"module\":\"home\"}");
        MyNoticeJumpActivity message = openMessagePage();
        JSGoSpeedList speed = bridge(message, "speed");
        speed.goSpeedListOnAndroid();
        CreditCardSearchActyivity progress = next(message, CreditCardSearchActyivity.class);
        assertEquals("办卡进度", title(progress));
        ListView list = (ListView) progress.findViewById(R.id.listView);
        waitUntil("applications", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertEquals("中行全币种卡", ((MineCreditCard) list.getItemAtPosition(0)).getRemark());
        assertEquals("招行青年卡", ((MineCreditCard) list.getItemAtPosition(1)).getRemark());
    }
}
