package com.iot.glb.ui.loan.earncredit;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyActivity;
import com.iot.glb.ui.loan.api.person.PersonMessageActivity;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.widght.AuthorizationDialog;
import com.iot.glb.widght.AuthorizationSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.ask;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.main;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 提升额度: the authorisation items behind the home quota, their points and the re-authorisation page. */
public class IdentifyMainActivityTest extends AppTestBase {

    /** Other items wait for basic information; once it is done the points show and the quota rises. */
    @Test
    public void basicInformationFirstThenPointsAndQuota() throws Exception {
        loggedIn("13900000041");
        IdentifyMainActivity identify = openFromHome();
        assertEquals("0", quota(identify));
        tapItem(identify, 1, 0); // 芝麻信用
        AuthorizationDialog prompt = showing(AuthorizationDialog.class);
        assertEquals("请先完成个人身份认证", ((TextView) prompt.findViewById(R.id.dialog_notice)).getText().toString());
        prompt.findViewById(R.id.renzhenbg_again).performClick();

        // The basic-information screen saves its form before it closes, so the quota reload counts it
        // whether it reaches the server before or after the points request sent beside it.
        ask("101002", "{\"name\":\"李四\",\"idcard\":\"110101199003077777\"}");
        finishOk(identify, PersonMessageActivity.class);
        waitUntil("quota raised", () -> "2000".equals(quota(identify)));
        AuthorizationSuccessDialog done = waitShowing(AuthorizationSuccessDialog.class);
        assertEquals("+30积分", ((TextView) done.findViewById(R.id.tv_dialog_jifen)).getText().toString());
        assertEquals("恭喜您成功授权基本信息", ((TextView) done.findViewById(R.id.tv_dialog_tips)).getText().toString());
    }

    /** A done item opens its re-authorisation page with suggested products; redoing it earns no second reward. */
    @Test
    public void doneItemOpensReauthorisation() throws Exception {
        loggedIn("13900000042");
        for (String step : new String[]{"dr_jbxx", "face_smrz"}) ask("10640", "{\"tag\":\"" + step + "\"}");
        IdentifyMainActivity identify = openFromHome();
        tapItem(identify, 0, 0); // 实名认证, done
        AuthorizationAginActivity again = next(identify, AuthorizationAginActivity.class);
        assertEquals("实名认证", ((TextView) again.findViewById(R.id.title_text)).getText().toString());
        ListView suggested = (ListView) again.findViewById(R.id.suggest);
        waitUntil("suggestions", () -> suggested.getAdapter() != null && suggested.getAdapter().getCount() == 3);
        assertEquals("极速贷", ((Product) suggested.getAdapter().getItem(0)).getName());

        again.findViewById(R.id.loan_next).performClick();
        finishOk(again, RealNameIdentifyActivity.class);
        AuthorizationSuccessDialog done = waitShowing(AuthorizationSuccessDialog.class);
        assertEquals("恭喜您成功授权实名认证", ((TextView) done.findViewById(R.id.tv_dialog_tips)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.tv_dialog_jifen).getVisibility());
    }

    /** Home tab -> the quota -> 提升额度, its items loaded. */
    private static IdentifyMainActivity openFromHome() {
        MainActivity main = main();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = f.getView();
        }
        home.findViewById(R.id.home_money).performClick();
        IdentifyMainActivity identify = next(main, IdentifyMainActivity.class);
        ListView list = (ListView) identify.findViewById(R.id.identify_listview);
        waitUntil("items", () -> list.getAdapter().getCount() >= 3);
        return identify;
    }

    private static String quota(IdentifyMainActivity identify) {
        ListView list = (ListView) identify.findViewById(R.id.identify_listview);
        View header = list.getAdapter().getView(0, null, list);
        return ((TextView) header.findViewById(R.id.tv_credit_quota)).getText().toString();
    }

    /** Taps item section of group (a row of the list below the header). */
    private static void tapItem(IdentifyMainActivity identify, int group, int section) {
        ListView list = (ListView) identify.findViewById(R.id.identify_listview);
        View row = list.getAdapter().getView(group + list.getHeaderViewsCount(), null, list);
        AdapterView<?> grid = (AdapterView<?>) row.findViewById(R.id.item_gridview);
        grid.performItemClick(null, section, section);
    }

    /** The screen started for a result finishes with RESULT_OK, as its job done. */
    private static void finishOk(Activity parent, Class<? extends Activity> child) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(child.getName(), started.intent.getComponent().getClassName());
        shadowOf(parent).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    private static <T extends Dialog> T waitShowing(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            try {
                showing(type);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return showing(type);
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }
}
