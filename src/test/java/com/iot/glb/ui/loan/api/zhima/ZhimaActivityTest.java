package com.iot.glb.ui.loan.api.zhima;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.main.MainFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ZhimaActivityTest extends IdentityTestBase {

    /** Raise-quota list -> Zhima credit: the saved details are shown locked, the SDK authorises and the score completes the item. */
    @Test
    public void authorisesAndFetchesScore() throws Exception {
        loggedIn("13900001501");
        call("13900001501", SerCodeAndNo.SavePersonMessageNew, "{\"name\":\"冯十二\",\"idcard\":\"11010519491231002X\"}");
        MainFragment home = home();
        home.getView().findViewById(R.id.home_money).performClick();
        IdentifyMainActivity quota = next(home.getActivity(), IdentifyMainActivity.class);
        ListView groups = (ListView) quota.findViewById(R.id.identify_listview);
        waitUntil("identify groups", () -> groups.getAdapter().getCount() == 3);
        ((GridView) groups.getAdapter().getView(2, null, groups).findViewById(R.id.item_gridview)).performItemClick(null, 0, 0);

        ZhimaActivity zhima = next(quota, ZhimaActivity.class);
        EditText name = (EditText) zhima.findViewById(R.id.search_name);
        waitUntil("saved details", () -> "冯十二".equals(name.getText().toString()));
        assertFalse(name.isEnabled());
        zhima.findViewById(R.id.search).performClick();
        finished(quota, zhima);

        JsonObject section = call("13900001501", SerCodeAndNo.Zanxinyong, "{}").getAsJsonArray("resultList").get(1)
                .getAsJsonObject().getAsJsonArray("sections").get(0).getAsJsonObject();
        assertEquals("zmxy", section.get("tag").getAsString());
        assertEquals("1", section.get("state").getAsString());
    }
}
