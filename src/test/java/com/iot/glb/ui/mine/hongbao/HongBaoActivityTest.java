package com.iot.glb.ui.mine.hongbao;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MineTestBase;
import com.iot.glb.ui.mine.integration.ConvertIntegrationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HongBaoActivityTest extends MineTestBase {

    /**
     * Mine's 红包 opens the red packets: points change into a red packet (the server refuses more
     * points than the user has), and the packet is withdrawn within the limits.
     */
    @Test
    public void exchangePointsThenWithdraw() throws Exception {
        loggedIn("13811110011");
        request(SerCodeAndNo.EarnMoneyCaculateJifen, "{\"tag\":\"face_smrz\"}");
        MineFragment mine = openMine();
        TextView packet = (TextView) mine.getView().findViewById(R.id.tv_mine_hb);
        waitUntil("header", () -> "积分 100".equals(((TextView) mine.getView().findViewById(R.id.tv_mine_jf)).getText().toString()));
        packet.performClick();
        HongBaoActivity hongbao = next(main, HongBaoActivity.class);
        TextView amount = (TextView) hongbao.findViewById(R.id.tv_hb_amount);
        waitUntil("balance", () -> "0.00".equals(amount.getText().toString()));
        hongbao.findViewById(R.id.right_text).performClick();
        assertEquals("你的红包不足10元，无法提现", ShadowToast.getTextOfLatestToast());

        hongbao.findViewById(R.id.change_hongbao).performClick();
        ConvertIntegrationActivity convert = next(hongbao, ConvertIntegrationActivity.class);
        EditText points = (EditText) convert.findViewById(R.id.edt_input_integration);
        points.setText("200");
        convert.findViewById(R.id.btn_apply).performClick();
        waitUntil("refused", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        points.setText("100");
        convert.findViewById(R.id.btn_apply).performClick();
        waitUntil("exchanged", convert::isFinishing);
        waitUntil("new balance", () -> "10.00".equals(amount.getText().toString()));
        waitUntil("header", () -> "红包 10.00".equals(packet.getText().toString()));

        hongbao.findViewById(R.id.right_text).performClick();
        ExtractCashActivity cash = next(hongbao, ExtractCashActivity.class);
        EditText money = (EditText) cash.findViewById(R.id.edt_input_extract_amount);
        money.setText("20");
        cash.findViewById(R.id.btn_apply).performClick();
        assertEquals("输入大于余额", ShadowToast.getTextOfLatestToast());
        money.setText("5");
        cash.findViewById(R.id.btn_apply).performClick();
        assertEquals("提现金额最低为10元", ShadowToast.getTextOfLatestToast());
        money.setText("10");
        ((EditText) cash.findViewById(R.id.edt_input_alipay_account)).setText("pay@example.com");
        ((EditText) cash.findViewById(R.id.edt_input_alipay_name)).setText("张三");
        cash.findViewById(R.id.btn_apply).performClick();
        waitUntil("withdrawn", cash::isFinishing);
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
        waitUntil("balance after", () -> "0.00".equals(amount.getText().toString()));
        ListView records = (ListView) hongbao.findViewById(R.id.lsv_hb_record);
        waitUntil("records", () -> records.getAdapter().getCount() >= 2);
        assertTrue(server.records("13811110011", "redbag").get(1).get("sourceName").toString().contains("pay@example.com"));
    }
}
