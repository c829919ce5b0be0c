package com.iot.glb.ui.loan.api.contact;

import android.Manifest;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.widght.ContactPermissionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactActivityTest extends IdentityTestBase {

    /** Logs in with face and basic info done, opens the raise-quota list from home, and taps its contacts item. */
    private IdentifyMainActivity tapContactsItem(String phone) throws Exception {
        loggedIn(phone);
        stepsDone(phone, "face_smrz", "dr_jbxx");
        MainFragment home = home();
        home.getView().findViewById(R.id.home_money).performClick();
        IdentifyMainActivity quota = next(home.getActivity(), IdentifyMainActivity.class);
        ListView groups = (ListView) quota.findViewById(R.id.identify_listview);
        waitUntil("identify groups", () -> groups.getAdapter().getCount() == 3);
        GridView extra = (GridView) groups.getAdapter().getView(2, null, groups).findViewById(R.id.item_gridview);
        extra.performItemClick(null, 2, 2);
        return quota;
    }

    /** Raise-quota list -> contacts item: with the agreement ticked, the phone's contacts are uploaded and the item is done. */
    @Test
    public void uploadsPhoneContacts() throws Exception {
        Robolectric.setupContentProvider(ContactAddActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        IdentifyMainActivity quota = tapContactsItem("13900001302");

        ContactActivity txl = next(quota, ContactActivity.class);
        txl.findViewById(R.id.btn_contact_authorize).performClick();
        waitToast("请先同意通讯录授权协议");
        ((CheckBox) txl.findViewById(R.id.cb_contact_agree)).setChecked(true);
        txl.findViewById(R.id.btn_contact_authorize).performClick();
        finished(quota, txl);

        JsonObject section = call("13900001302", SerCodeAndNo.Zanxinyong, "{}").getAsJsonArray("resultList").get(1)
                .getAsJsonObject().getAsJsonArray("sections").get(2).getAsJsonObject();
        assertEquals("txl", section.get("tag").getAsString());
        assertEquals("1", section.get("state").getAsString());
    }

    /** The system's permission request is interrupted (empty results): that is no grant, so the contacts are not read and the notice shows. */
    @Test
    public void interruptedPermissionRequestReadsNoContacts() throws Exception {
        Robolectric.setupContentProvider(ContactAddActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        IdentifyMainActivity quota = tapContactsItem("13900001303");

        ContactActivity txl = next(quota, ContactActivity.class);
        ((CheckBox) txl.findViewById(R.id.cb_contact_agree)).setChecked(true);
        txl.findViewById(R.id.btn_contact_authorize).performClick();
        assertEquals(1, shadowOf(txl).getLastRequestedPermission().requestCode);
        txl.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactPermissionDialog);
        assertFalse(txl.isFinishing());
    }
}
