package com.iot.glb.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyNoticeActivityTest extends MineTestBase {

    /** 消息中心 lists the user's messages, marks them read on the server, and opens a message's page. */
    @Test
    public void noticesListedReadAndOpened() throws Exception {
        String mobile = "13811110031";
        loggedIn(mobile);
        MineFragment mine = openMine();
        clickMenu(mine, "消息中心");
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.my_news_listView);
        waitUntil("messages", () -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("欢迎使用借钱吧", ((TextView) row.findViewById(R.id.item_news_title)).getText().toString());
        waitUntil("read", () -> server.records(mobile, "notice").stream().allMatch((Map<String, Object> n) -> "1".equals(n.get("read"))));

        list.performItemClick(row, 0, 0);
        MyNoticeJumpActivity page = next(notices, MyNoticeJumpActivity.class);
        WebView web = (WebView) page.findViewById(R.id.little_loan_jump);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/welcome.html"));
    }
}
