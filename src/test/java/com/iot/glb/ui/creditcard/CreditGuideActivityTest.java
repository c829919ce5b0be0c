package com.iot.glb.ui.creditcard;

import com.iot.glb.ui.mine.MyNoticeJumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CreditGuideActivityTest extends CreditCardTestBase {

    /** The card guide, opened by a message page's creditcard bridge, and the bridges of the guide's own page. */
    @Test
    public void guidePageAndItsBridges() throws Exception {
        loggedIn("13800000831");
        MyNoticeJumpActivity message = openMessagePage();
        JSGoCreditCard creditcard = bridge(message, "creditcard");
        creditcard.goCreditCardOnAndroid("o1", "http://h5.example/card/guide.html", "办卡攻略");
        CreditGuideActivity guide = next(message, CreditGuideActivity.class);
        assertEquals("办卡攻略", title(guide));
        assertEquals("http://h5.example/card/guide.html", shadowOf(web(guide)).getLastLoadedUrl());

        JSGoOrganization organization = bridge(guide, "organization");
        organization.goOrganizationOnAndroid("http://h5.example/card/bank.html");
        CreditGuideActivity bank = next(guide, CreditGuideActivity.class);
        assertEquals("办卡送礼", title(bank));
        assertEquals("http://h5.example/card/bank.html", shadowOf(web(bank)).getLastLoadedUrl());

        JSGoHtml html = bridge(guide, "gohtml");
        html.goHtmlOnAndroid("额度提升", "http://h5.example/card/quota.html", "", "1", "web", "");
        CreditGuideActivity quota = next(guide, CreditGuideActivity.class);
        assertEquals("额度提升", title(quota));
        // A page that is no web address is not loaded.
        html.goHtmlOnAndroid("本地", "file:///sdcard/x.html", "", "1", "web", "");
        assertNull(shadowOf(web(next(guide, CreditGuideActivity.class))).getLastLoadedUrl());
        html.goHtmlOnAndroid("进度", "", "", "2", "", "");
        next(guide, CreditCardSearchActyivity.class);
        JSGoSpeedList speed = bridge(guide, "speed");
        speed.goSpeedListOnAndroid();
        next(guide, CreditCardSearchActyivity.class);
    }
}
