package com.iot.glb.ui.loan.api.face;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.widght.IdcardConfirmDialog;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class RealNameIdentifyActivityTest extends IdentityTestBase {

    /**
     * Raise-quota list -> real name: the liveness result and its pictures are sent, then both
     * scanned ID-card sides; the server's reading of the card is confirmed and the item is done.
     * A refused licence check on either page leaves it usable.
     */
    @Test
    public void faceThenIdCardCompletesRealName() throws Exception {
        loggedIn("13900001401");
        stepsDone("13900001401", "dr_jbxx");
        server.setIdCardText("郑十一", "11010519491231002X");
        long pictures = uploadsUnder("/sfz/");
        MainFragment home = home();
        home.getView().findViewById(R.id.home_money).performClick();
        IdentifyMainActivity quota = next(home.getActivity(), IdentifyMainActivity.class);
        ListView groups = (ListView) quota.findViewById(R.id.identify_listview);
        waitUntil("identify groups", () -> groups.getAdapter().getCount() == 3);
        ((GridView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.item_gridview)).performItemClick(null, 0, 0);

        RealNameIdentifyActivity face = next(quota, RealNameIdentifyActivity.class);
        face.findViewById(R.id.id_upload).performClick();
        // the stand-in refuses every licence: the page must not stay blocked behind its loading
        waitUntil("loading hidden after the licence refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        face.onActivityResult(101, Activity.RESULT_OK, resultOf(LivenessActivity.class, new Intent(face, LivenessActivity.class)));
        waitToast("验证成功");

        RealNameIdentifyNextActivity card = next(face, RealNameIdentifyNextActivity.class);
        int[] sides = {R.id.id_pic1, R.id.id_pic2};
        for (int side = 0; side < 2; side++) {
            card.findViewById(sides[side]).performClick();
            waitToast("加载失败");
            waitUntil("loading hidden after the licence refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
            card.onActivityResult(100, Activity.RESULT_OK,
                    resultOf(IDCardScanActivity.class, new Intent(card, IDCardScanActivity.class).putExtra("side", side)));
        }
        card.findViewById(R.id.id_upload).performClick();
        waitUntil("ID card confirmation", () -> ShadowDialog.getLatestDialog() instanceof IdcardConfirmDialog);
        assertEquals("郑十一", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_no)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        finished(face, card);
        finished(quota, face);

        JsonObject realName = call("13900001401", SerCodeAndNo.Zanxinyong, "{}").getAsJsonArray("resultList").get(0)
                .getAsJsonObject().getAsJsonArray("sections").get(0).getAsJsonObject();
        assertEquals("1", realName.get("state").getAsString());
        assertEquals(pictures + 2, uploadsUnder("/sfz/"));
    }
}
