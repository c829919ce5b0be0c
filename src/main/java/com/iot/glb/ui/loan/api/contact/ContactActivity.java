package com.iot.glb.ui.loan.api.contact;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppConstants;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.ContactMember;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.SMSContactUpload;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.widght.ContactPermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通讯录授权：读取手机通讯录并上传，成功后以RESULT_OK返回。
 * extra "identified"为true时表示已经授权过，可以重新上传。
 */
public class ContactActivity extends BaseTitleActivity {

    private static final int MSG_CONTACTS_LOADED = 1;

    private TextView statusText;
    private CheckBox agreeCheck;
    private TextView agreementText;
    private Button authorizeButton;
    private ContactPermissionDialog permissionDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        statusText = (TextView) findViewById(R.id.tv_contact_status);
        agreeCheck = (CheckBox) findViewById(R.id.cb_contact_agree);
        agreementText = (TextView) findViewById(R.id.tv_contact_agreement);
        authorizeButton = (Button) findViewById(R.id.btn_contact_authorize);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("通讯录授权");
        Bundle bundle = getIntent().getExtras();
        boolean identified = bundle != null && bundle.getBoolean("identified");
        statusText.setText(identified ? "已授权" : "未授权");
        statusText.setSelected(identified);
        authorizeButton.setText(identified ? "重新授权" : "立即授权");
    }

    @Override
    protected void setListenner() {
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNew product = new ProductNew();
                product.setCompany(AppConstants.AGREEMENT_CONTACTS_URL);
                product.setName("通讯录授权协议");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });
        authorizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheck.isChecked()) {
                    showToastShort("请先同意通讯录授权协议");
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    performRequestPermissions(null, new String[]{Manifest.permission.READ_CONTACTS}, 1,
                            new BaseActivity.PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    readContacts();
                                }

                                @Override
                                public void onPermissionDenied(int[] grantResults) {
                                    showPermissionNotice();
                                }
                            });
                } else {
                    readContacts();
                }
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_CONTACTS_LOADED) {
            ArrayList<ContactMember> contacts = (ArrayList<ContactMember>) msg.obj;
            // 读不到联系人多半是权限被拒绝
            if (contacts.size() == 0) {
                hideLoadingDialog();
                showPermissionNotice();
                return;
            }
            uploadContacts(contacts);
        }
    }

    private void readContacts() {
        showLoadingDialog();
        setLoadingNoticeText("正在读取通讯录...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = MSG_CONTACTS_LOADED;
                msg.obj = ClientImportActivity.loadContacts(getApplicationContext());
                mUiHandler.sendMessage(msg);
            }
        }).start();
    }

    private void uploadContacts(ArrayList<ContactMember> contacts) {
        setLoadingNoticeText("正在奋力上传中...");
        SMSContactUpload upload = new SMSContactUpload();
        upload.setContactDatas(contacts);
        HttpRequestUtils.loadUploadContacts(upload, context, tag,
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        hideLoadingDialog();
                        if (isSuccess(result)) {
                            showToastShort("通讯录授权成功");
                            setResult(RESULT_OK);
                            context.finish();
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        hideLoadingDialog();
                        showToastShort("上传失败");
                    }
                });
    }

    private void showPermissionNotice() {
        if (permissionDialog == null) {
            permissionDialog = new ContactPermissionDialog(context);
        }
        permissionDialog.show();
        permissionDialog.setNoticeText("未能读取到通讯录，请在手机设置中允许读取通讯录后重试");
    }
}
