package com.iot.glb.ui.mine.integration;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.html.JSGoShare;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class IntegrationActivityTest extends MineTestBase {

    /** Mine's 积分 opens the points detail: each earning from the stand-in with its sign. */
    @Test
    public void headerPointsOpenTheDetail() throws Exception {
        loggedIn("13811110021");
        request(SerCodeAndNo.EarnMoneyCaculateJifen, "{\"tag\":\"dr_jbxx\"}");
        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.tv_mine_jf).performClick();
        IntegrationDetailActivity detail = next(main, IntegrationDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.lsv_hb_record);
        waitUntil("records", () -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("认证奖励", ((TextView) first.findViewById(R.id.coins_name)).getText().toString());
        assertEquals("+30", ((TextView) first.findViewById(R.id.coins_num)).getText().toString());
    }

    /**
     * 我的积分 in a page's activity menu shows the total; exchange keeps to multiples of 100 within
     * the balance and turns points into a red packet on the server.
     */
    @Test
    public void pointsCentreExchangesForARedPacket() throws Exception {
        String mobile = "13811110022";
        loggedIn(mobile);
        request(SerCodeAndNo.EarnMoneyCaculateJifen, "{\"tag\":\"mx_yys\"}");
        MineFragment mine = openMine();
        clickMenu(mine, "常见问题");
        UrlJumpActivity page = next(main, UrlJumpActivity.class);
        WebView web = (WebView) page.findViewById(R.id.little_loan_jump);
        ((JSGoShare) shadowOf(web).getJavascriptInterface("share")).loadActivityShared("7");
        View plus = page.findViewById(R.id.right_button);
        waitUntil("menu button", () -> plus.getVisibility() == View.VISIBLE);
        plus.performClick();
        PopupWindow menu = shadowOf(page.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_wdjf).performClick();
        IntegrationActivity centre = next(page, IntegrationActivity.class);
        TextView total = (TextView) centre.findViewById(R.id.tv_mine_integration);
        waitUntil("total", () -> "100".equals(total.getText().toString()));

        centre.findViewById(R.id.btn_transform_hb).performClick();
        ConvertIntegrationActivity convert = next(centre, ConvertIntegrationActivity.class);
        EditText points = (EditText) convert.findViewById(R.id.edt_input_integration);
        points.setText("150");
        convert.findViewById(R.id.btn_apply).performClick();
        assertEquals("兑换积分需为100的整数倍", ShadowToast.getTextOfLatestToast());
        points.setText("200");
        convert.findViewById(R.id.btn_apply).performClick();
        assertEquals("输入大于余额", ShadowToast.getTextOfLatestToast());
        points.setText("100");
        convert.findViewById(R.id.btn_apply).performClick();
        waitUntil("exchanged", convert::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("积分兑换", server.records(mobile, "redbag").get(0).get("sourceName"));
        waitUntil("header", () -> "积分 0".equals(((TextView) mine.getView().findViewById(R.id.tv_mine_jf)).getText().toString()));
    }
}
