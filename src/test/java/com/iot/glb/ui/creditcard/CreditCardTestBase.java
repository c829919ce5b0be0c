package com.iot.glb.ui.creditcard;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.News;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.html.WebRoute;
import com.iot.glb.ui.mine.MineTestBase;
import com.iot.glb.ui.mine.MyNoticeActivity;
import com.iot.glb.ui.mine.MyNoticeJumpActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The routes to the credit card screens: the zone, which the web pages' discover bridge opens (here the Mine tab's
 * 常见问题 page); and the message centre's message page, whose bridges open the card guide and the progress page.
 */
public abstract class CreditCardTestBase extends MineTestBase {

    protected static CreditCardHomeActivity openZone(String mobile) throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage(mobile);
        WebRoute.<JSDiscover>bridge(page, "discover").goCreditCard();
        return next(page, CreditCardHomeActivity.class);
    }

    /** Mine tab, 消息中心, a message with a page. */
    protected MyNoticeJumpActivity openMessagePage() {
        clickMenu(openMine(), "消息中心");
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.my_news_listView);
        int[] position = {-1};
        waitUntil("a message with a page", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof News && ((News) item).getUrl() != null && !((News) item).getUrl().isEmpty()) position[0] = i;
            }
            return position[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], position[0]);
        return next(notices, MyNoticeJumpActivity.class);
    }

    protected static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.little_loan_jump);
    }

    /** The object the page registered under this name, as the page's script reaches it. */
    @SuppressWarnings("unchecked")
    protected static <T> T bridge(Activity page, String name) {
        return (T) shadowOf(web(page)).getJavascriptInterface(name);
    }

    protected static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
