package com.iot.glb.ui.mine.person;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class UserMessageActivityTest extends MineTestBase {

    /** The head portrait opens the user's details as the server keeps them; edits are checked and saved back. */
    @Test
    public void detailsShownEditedAndSaved() throws Exception {
        loggedIn("13811110041");
        request(SerCodeAndNo.YuangongSavePersonMessage, "{\"education\":\"3\",\"ismarry\":\"0\",\"worktime\":\"2\",\"salary\":\"1\","
                + "\"address\":\"广东省-深圳市-南山区\",\"addressdistinct\":\"科技园科苑路八号\",\"companyname\":\"示例科技\","
                + "\"companydistinct\":\"广东省-深圳市-福田区\",\"companyaddress\":\"深南大道一百号\"}");
        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.imv_mine_head_portrait).performClick();
        UserMessageActivity details = next(main, UserMessageActivity.class);
        EditText company = (EditText) details.findViewById(R.id.loan_companyName);
        waitUntil("details", () -> "示例科技".equals(company.getText().toString()));
        TextView married = (TextView) details.findViewById(R.id.loan_married);
        assertEquals("本科", ((TextView) details.findViewById(R.id.loan_xueli)).getText().toString());
        assertEquals("未婚", married.getText().toString());

        EditText street = (EditText) details.findViewById(R.id.loan_addressDetail);
        street.setText("短地址");
        details.findViewById(R.id.search).performClick();
        assertEquals("现居具体地址长度不能小于5", ShadowToast.getTextOfLatestToast());
        street.setText("科技园科苑路九号");
        company.setText("新示例公司");
        married.performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        assertEquals("已婚", married.getText().toString());
        details.findViewById(R.id.search).performClick();
        waitUntil("saved", details::isFinishing);

        JsonObject saved = request(SerCodeAndNo.PersonMessageHuixian, "{\"type\":\"jbxx\"}").getAsJsonObject("result").getAsJsonObject("jbxx");
        assertEquals("新示例公司", saved.get("companyname").getAsString());
        assertEquals("1", saved.get("ismarry").getAsString());
        assertEquals("科技园科苑路九号", saved.get("addressdistinct").getAsString());
    }
}
