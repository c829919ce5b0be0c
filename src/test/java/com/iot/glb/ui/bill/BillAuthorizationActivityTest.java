package com.iot.glb.ui.bill;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.BillProduct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillAuthorizationActivityTest extends BillTestBase {

    /** Opens the institution list from my bills and picks the institution with this name. */
    static BillProductListActivity pickInstitution(BillManageActivity bills, String name) {
        bills.findViewById(R.id.iv_add).performClick();
        BillProductListActivity institutions = next(bills, BillProductListActivity.class);
        ListView list = (ListView) institutions.findViewById(R.id.list_view);
        waitUntil("institutions", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof BillProduct && name.equals(((BillProduct) item).getOrgname())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return institutions;
            }
        }
        throw new AssertionError("no institution " + name);
    }

    /** The import: an institution picked, its account authorized; the server fetches its bill, which my bills then show. */
    @Test
    public void authorizedInstitutionsBillIsImported() throws Exception {
        loggedIn("13800000711");
        BillManageActivity bills = openBills();
        BillProductListActivity institutions = pickInstitution(bills, "京东白条");
        BillAuthorizationActivity auth = next(institutions, BillAuthorizationActivity.class);
        assertEquals("京东白条授权", text(auth, R.id.title_text));

        type(auth, R.id.login_name, "zhangsan");
        type(auth, R.id.login_pass, "123");
        ((CheckBox) auth.findViewById(R.id.mobile_check)).setChecked(true);
        auth.findViewById(R.id.login).performClick();
        waitUntil("refusal", () -> ShadowToast.showedToast("账号或密码错误"));
        assertFalse(auth.isFinishing());

        type(auth, R.id.login_pass, "jd123456");
        auth.findViewById(R.id.login).performClick();
        waitUntil("authorized", auth::isFinishing);
        assertTrue(ShadowToast.showedToast("授权成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(institutions).receiveResult(shadowOf(institutions).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(institutions.isFinishing());

        waitUntil("imported bill", () -> count(bills) == 1);
        assertEquals("京东白条", row(bills, 0).getOrgname());
        assertEquals("3600.00", row(bills, 0).getAmount());
        assertEquals("1200.00", row(bills, 0).getSingleamount());
        assertEquals("0", row(bills, 0).getIshander());
    }
}
