package com.iot.glb.ui.loan.api.contact;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.ui.loan.api.authenticate.BankFragment;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.loan.api.authenticate.MainAuthenticateActivity;
import com.iot.glb.ui.main.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactAddActivityTest extends IdentityTestBase {

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] PEOPLE = {{"孙八", "+86 137-0000-3333"}, {"周九", "13700004444"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] p : PEOPLE) cursor.addRow(new Object[]{p[0], p[1]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Bank step's emergency contacts: one imported from the phone's contacts, one typed in (a
     * repeated number is refused), saved, and listed again when the screen is reopened.
     */
    @Test
    public void addImportAndListContacts() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        loggedIn("13900001301");
        stepsDone("13900001301", "face_smrz", "dr_jbxx", "mx_yys", "myjf_zmxy");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        BankFragment bank = fragment(auth, BankFragment.class);
        bank.getView().findViewById(R.id.contact_status).performClick();
        ContactAddActivity contacts = next(auth, ContactAddActivity.class);
        LinearLayout rows = (LinearLayout) contacts.findViewById(R.id.contact_linear);
        waitUntil("contact rows", () -> rows.getChildCount() == 2);

        rows.getChildAt(0).findViewById(R.id.phone_select).performClick();
        ClientImportActivity phoneBook = next(contacts, ClientImportActivity.class);
        ListView people = (ListView) phoneBook.findViewById(R.id.lv_contact);
        waitUntil("phone contacts", () -> people.getAdapter().getCount() == 2);
        people.performItemClick(null, 0, 0);
        finished(contacts, phoneBook);
        assertEquals("孙八", ((EditText) rows.getChildAt(0).findViewById(R.id.name1)).getText().toString());
        assertEquals("13700003333", ((EditText) rows.getChildAt(0).findViewById(R.id.phone1)).getText().toString());

        ((EditText) rows.getChildAt(1).findViewById(R.id.name1)).setText("吴十");
        ((EditText) rows.getChildAt(1).findViewById(R.id.phone1)).setText("13700003333");
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).findViewById(R.id.relation_ship1).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, i + 1, i + 1);
        }
        contacts.findViewById(R.id.confirm).performClick();
        waitToast("紧急联系人手机号不能相同");
        ((EditText) rows.getChildAt(1).findViewById(R.id.phone1)).setText("13700005555");
        contacts.findViewById(R.id.confirm).performClick();
        finished(auth, contacts);
        assertEquals("已完成", ((TextView) bank.getView().findViewById(R.id.contact_status)).getText().toString());

        bank.getView().findViewById(R.id.contact_status).performClick();
        ContactAddActivity again = next(auth, ContactAddActivity.class);
        LinearLayout saved = (LinearLayout) again.findViewById(R.id.contact_linear);
        waitUntil("saved contacts", () -> saved.getChildCount() == 2);
        assertEquals("孙八", ((EditText) saved.getChildAt(0).findViewById(R.id.name1)).getText().toString());
        assertEquals("13700005555", ((EditText) saved.getChildAt(1).findViewById(R.id.phone1)).getText().toString());
        assertEquals("朋友", ((TextView) saved.getChildAt(1).findViewById(R.id.relation_ship1)).getText().toString());
    }
}
