package com.iot.glb.ui.loan.api.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ContactMember;
import com.iot.glb.utils.FileUtil;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录中选择一个联系人，选中的ContactMember以"txl"返回（RESULT_OK）。
 */
public class ClientImportActivity extends BaseTitleActivity {

    private static final int MSG_CONTACTS_LOADED = 1;

    private EditText searchEdit;
    private ListView contactList;
    private TextView emptyText;
    private ContactAdapter adapter;
    private ArrayList<ContactMember> allContacts = new ArrayList<>();

    @Override
    protected int generateLayout() {
        return R.layout.activity_client_import;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        searchEdit = (EditText) findViewById(R.id.et_contact_search);
        contactList = (ListView) findViewById(R.id.lv_contact);
        emptyText = (TextView) findViewById(R.id.tv_contact_empty);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择联系人");
        adapter = new ContactAdapter(allContacts, context);
        contactList.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            performRequestPermissions(null, new String[]{Manifest.permission.READ_CONTACTS}, 1,
                    new BaseActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            startLoadContacts();
                        }

                        @Override
                        public void onPermissionDenied(int[] grantResults) {
                            showToastShort("请先允许读取通讯录权限");
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            startLoadContacts();
        }
    }

    @Override
    protected void setListenner() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.setItems(FileUtil.filterContactMembers(allContacts, s.toString().trim()));
                adapter.notifyDataSetChanged();
            }
        });
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("txl", (ContactMember) adapter.getItem(position));
                setResult(RESULT_OK, data);
                context.finish();
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_CONTACTS_LOADED) {
            hideLoadingDialog();
            allContacts = (ArrayList<ContactMember>) msg.obj;
            adapter.setItems(FileUtil.filterContactMembers(allContacts, searchEdit.getText().toString().trim()));
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(allContacts.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void startLoadContacts() {
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = MSG_CONTACTS_LOADED;
                msg.obj = loadContacts(getApplicationContext());
                mUiHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 读取手机通讯录（姓名、号码、姓名拼音）。没有权限或读取失败时返回空列表。
     */
    public static ArrayList<ContactMember> loadContacts(Context context) {
        ArrayList<ContactMember> members = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String mobile = cursor.getString(1);
                if (TextUtils.isEmpty(mobile)) {
                    continue;
                }
                name = name == null ? "" : name;
                ContactMember member = new ContactMember();
                member.setCustomername(name);
                member.setMobile(mobile);
                member.setPinyin(toPinyin(name));
                members.add(member);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return members;
    }

    private static String toPinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c);
            } catch (Exception e) {
                // 非汉字按原字符
            }
            if (py != null && py.length > 0) {
                // 去掉声调数字
                sb.append(py[0].replaceAll("[0-9]", ""));
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    private static class ContactAdapter extends CommonBaseAdapter<ContactMember> {

        ContactAdapter(List<ContactMember> items, Context context) {
            super(items, context, R.layout.item_client_import);
        }

        @Override
        protected void bindView(int position, View convertView, ViewGroup parent) {
            TextView nameText = (TextView) convertView.findViewById(R.id.tv_contact_name);
            TextView phoneText = (TextView) convertView.findViewById(R.id.tv_contact_phone);
            ContactMember member = items.get(position);
            nameText.setText(member.getCustomername());
            phoneText.setText(member.getMobile());
        }
    }
}
