package com.iot.glb.ui.loan.api.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.ContactMember;
import com.iot.glb.bean.JjlxrBean;
import com.iot.glb.bean.Option;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.widght.ChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 紧急联系人：按服务器给的联系人项（含关系选项）逐行填写，可从通讯录导入，保存成功后以RESULT_OK返回。
 * extras: "product"(产品，取producttag)，"authorization"为true时属于主认证流程，保存后本地标记step52。
 */
public class ContactAddActivity extends BaseTitleActivity {

    private static final int REQUEST_IMPORT = 0;

    private LinearLayout contactLayout;
    private Button confirmButton;
    private Product product;
    private boolean authorization;
    private List<JjlxrBean> contacts = new ArrayList<>();
    private int currentIndex;
    private ChooseDialog chooseDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_contact_add;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        contactLayout = (LinearLayout) findViewById(R.id.contact_linear);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("紧急联系人");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = bundle.getParcelable("product");
            authorization = bundle.getBoolean("authorization");
        }
        if (product == null) {
            throw new IllegalArgumentException("product 不能为空");
        }
        showLoadingDialog();
        HttpRequestUtils.loadGetContact(product.getProducttag(), context, tag,
                new LoadRequestController.OnRequestListener<BaseResult<List<JjlxrBean>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<List<JjlxrBean>> result) {
                        hideLoadingDialog();
                        if (isSuccess(result) && result.getResult() != null) {
                            contacts = result.getResult();
                            addContactViews();
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        hideLoadingDialog();
                        showToastShort("加载失败");
                    }
                });
    }

    @Override
    protected void setListenner() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contacts.size() == 0 || !validateContacts()) {
                    return;
                }
                saveContacts();
            }
        });
    }

    private void addContactViews() {
        contactLayout.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            final JjlxrBean contact = contacts.get(i);
            final int index = i;
            View contactView = getLayoutInflater().inflate(R.layout.item_contact, contactLayout, false);
            TextView phoneBookText = (TextView) contactView.findViewById(R.id.phone_select);
            final TextView relationText = (TextView) contactView.findViewById(R.id.relation_ship1);
            TextView relationNoText = (TextView) contactView.findViewById(R.id.relation_no);
            EditText nameEdit = (EditText) contactView.findViewById(R.id.name1);
            EditText phoneEdit = (EditText) contactView.findViewById(R.id.phone1);
            relationNoText.setText("联系人" + (i + 1));
            nameEdit.setText(contact.getName());
            phoneEdit.setText(contact.getMobile());
            Option relation = findOption(contact.getRelationoption(), contact.getRelation(), true);
            if (relation != null) {
                relationText.setText(relation.getName());
            }
            phoneBookText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 记下行号，导入的联系人写回这一行
                    currentIndex = index;
                    startActivityNeedResult(ClientImportActivity.class, null, REQUEST_IMPORT);
                }
            });
            relationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRelationDialog(contact.getRelationoption(), relationText);
                }
            });
            contactLayout.addView(contactView);
        }
    }

    private void showRelationDialog(final List<Option> options, final TextView textView) {
        if (options == null || options.size() == 0) {
            return;
        }
        chooseDialog = new ChooseDialog(context);
        chooseDialog.show();
        if (options.size() > 7) {
            chooseDialog.setMediumHeight();
        } else {
            chooseDialog.setWrapContentHeight();
        }
        chooseDialog.setAdapter(new SelectAdapter(options, context, R.layout.simple_spinner_item));
        chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseDialog.dismiss();
                textView.setText(options.get(position).getName());
            }
        });
    }

    /**
     * 逐行校验，合格的值写回对应的JjlxrBean。第一个不合格项提示并返回false。
     */
    private boolean validateContacts() {
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < contactLayout.getChildCount() && i < contacts.size(); i++) {
            View contactView = contactLayout.getChildAt(i);
            JjlxrBean contact = contacts.get(i);
            TextView relationText = (TextView) contactView.findViewById(R.id.relation_ship1);
            String name = ((EditText) contactView.findViewById(R.id.name1)).getText().toString().trim();
            String phone = ((EditText) contactView.findViewById(R.id.phone1)).getText().toString().trim().replace(" ", "");
            Option relation = findOption(contact.getRelationoption(), relationText.getText().toString(), false);
            if (relation == null) {
                showToastLong("请选择您与对方关系");
                return false;
            }
            if (TextUtils.isEmpty(name)) {
                showToastLong("请填写联系人名字");
                return false;
            }
            if (phone.length() != 11) {
                showToastLong("手机号码长度为11位");
                return false;
            }
            if (phone.equals(UserInfoPref.getInstance().getUserName())) {
                showToastLong("当前注册手机号不能作为紧急联系人");
                return false;
            }
            if (phones.contains(phone)) {
                showToastLong("紧急联系人手机号不能相同");
                return false;
            }
            phones.add(phone);
            contact.setRelation(relation.getValue());
            contact.setName(name);
            contact.setMobile(phone);
        }
        return true;
    }

    private void saveContacts() {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (JjlxrBean contact : contacts) {
            HashMap<String, String> item = new HashMap<>();
            item.put("name", contact.getName());
            item.put("mobile", contact.getMobile());
            item.put("relation", contact.getRelation());
            list.add(item);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("jjlxr", list);
        showLoadingDialog();
        HttpRequestUtils.loadAddContact(map, product.getProducttag(), context, tag,
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        hideLoadingDialog();
                        if (isSuccess(result)) {
                            showToastShort("保存紧急联系人成功");
                            if (authorization) {
                                AuthStatus status = FileUtil.getAuthStatus();
                                if (status != null) {
                                    status.setStep52("1");
                                    FileUtil.saveAuthStatus(status);
                                }
                            }
                            setResult(RESULT_OK);
                            context.finish();
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        hideLoadingDialog();
                        showToastShort("保存失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMPORT || resultCode != RESULT_OK || data == null || !data.hasExtra("txl")) {
            return;
        }
        ContactMember member = data.getParcelableExtra("txl");
        if (member == null || member.getMobile() == null || contactLayout.getChildCount() <= currentIndex) {
            return;
        }
        // 只保留数字，去掉86/086/0086国家码
        String phone = member.getMobile().trim().replaceAll("[^0-9]*", "").replaceFirst("^(0{1,2})?86", "");
        if (phone.length() < 11) {
            showToastLong("手机号长度应为11位");
        } else if (phone.startsWith("400") || phone.startsWith("800")) {
            showToastLong("手机号不能以400或者800开头");
        } else if (phone.equals(UserInfoPref.getInstance().getUserName())) {
            showToastLong("当前注册手机号不能作为紧急联系人");
        } else {
            View contactView = contactLayout.getChildAt(currentIndex);
            EditText nameEdit = (EditText) contactView.findViewById(R.id.name1);
            ((EditText) contactView.findViewById(R.id.phone1)).setText(phone);
            nameEdit.setText(member.getCustomername());
            nameEdit.setSelection(nameEdit.getText().toString().length());
        }
    }

    /**
     * byValue为true时按value找，否则按显示的name找
     */
    private Option findOption(List<Option> options, String key, boolean byValue) {
        if (options == null || TextUtils.isEmpty(key)) {
            return null;
        }
        for (Option option : options) {
            if (key.equals(byValue ? option.getValue() : option.getName())) {
                return option;
            }
        }
        return null;
    }
}
