/*
 * Shows a product's web page in a WebView, times the visit, reports it to the server, and on
 * leaving may ask the user why through a choice dialog. onCreate records startTime, then
 * setUpViews, setUpDatas and setListenner run in that order, since the last two use the web and
 * mProgressBar views that setUpViews finds. Back presses walk the WebView history first. Once no
 * history is left, the ChoiceDialog opens if the visit lasted long enough, and onClick turns the
 * chosen option into a loadUserExit report. Server replies come back through handleUiMessage,
 * while page file uploads pass from ReWebChomeClient through openFileChooserCallBack, showOptions
 * and onActivityResult, all sharing mUploadMessage.
 */
package com.iot.glb.ui.loan.speed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.adapter.ProductDialogAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Product;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.widght.ChoiceDialog;
import com.iot.glb.widght.ListDialog;

import java.io.File;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;

/**
 * 极速贷跳转
 */
public class LittleLoanJumpActivity extends BaseTitleActivity implements View.OnClickListener, ReWebChomeClient.FileChooserCallback {
    private WebView web;
    private ProgressBar mProgressBar;
    /**
     * Wall-clock millis taken in onCreate; onKeyDown and onPause subtract it from the current time
     * and divide by 1000 to get whole seconds on the page.
     */
    long startTime;
    Product product;
    ChoiceDialog dialog;
    private String remark;
    /**
     * onActivityResult tells the gallery result from the camera result by these two codes.
     */
    static final int REQUEST_CODE_PICK_IMAGE = 0;
    static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Target file path for a camera capture; on a REQUEST_CODE_IMAGE_CAPTURE result its file Uri
     * is handed to the page instead of the intent data.
     */
    String cache;
    /**
     * Pending WebView upload callback; every path that answers it sets it back to null, so a later
     * result or cancel cannot deliver a second value.
     */
    private ValueCallback<Uri> mUploadMessage;
    String category;
    private String id;

    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    ListDialog noticeDialog;
    ProductDialogAdapter dialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        startTime = System.currentTimeMillis();
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog is hidden for every message, success or failure, before the switch
        // looks at what.
        hideLoadingDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                // arg1 tells which request replied: 1 finishes the screen after a successful
                // complaint, 3 may show recommended products.
                switch (msg.arg1) {
                    case 1:
                        if (isSuccessList((BaseResultList) msg.obj)) {
                            showToastShort("倾诉成功");
                            context.finish();
                        }
                        break;
                    case 3:
                        BaseResultList<HashMap<String, String>, Product> result = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
                        isSuccessList(result);
                        // Returning here keeps the equals call below from running on a null result
                        // or a null response code.
                        if (result == null || result.getResponseCode() == null)
                            return;

                        // The dialog appears only for code "0005" with non-null rows; the
                        // ListDialog is created once and reused, but a fresh adapter is built on
                        // each reply.
                        if (result.getResponseCode().equals("0005")) {
                            if (result.getResultList() != null && result.getResultList().getRows() != null) {
                                List<Product> lists = result.getResultList().getRows();
                                if (noticeDialog == null) {
                                    noticeDialog = new ListDialog(context);
                                }
                                noticeDialog.show();
                                noticeDialog.setClickListener(this);
                                noticeDialog.setHeaderText("推荐您选择以下产品");
                                dialogAdapter = new ProductDialogAdapter(lists, context,
                                        R.layout.item_product_dialog, DisplayOptionsManager.getInstance().getDisplayOptions(context));
                                noticeDialog.setAdapter(dialogAdapter);
                                noticeDialog.setOnItemClickListener(new NoticeProductClickListener(this));
                            }
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                break;

        }
    }

    @Override
    protected void setUpDatas() {
        AppSession.getInstance().setActive(false);
        // Built once per setUpDatas call from the current millis, for example CACHE_DIR + "/" +
        // "1700000000000.jpg".
        cache = DisplayOptionsManager.CACHE_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        Bundle bundle = getIntent().getExtras();
        // Each extra is read only when present, so a missing key leaves its field null; a null
        // remark is later sent as "1".
        if (bundle != null && bundle.containsKey("product")) {
            product = bundle.getParcelable("product");
        }
        if (bundle != null && bundle.containsKey("category")) {
            remark = bundle.getString("category");
        }
        if (bundle != null && bundle.containsKey("id")) {
            id = bundle.getString("id");
        }
        if (bundle != null && bundle.containsKey("category")) {
            category = bundle.getString("category");
        }
        WebSettings webSetting = web.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Cached resources are used when available, even if expired, and the network is used only
        // when no cached copy exists.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowContentAccess(false);
        if (product != null) {
            // The product's company field holds the start URL; it is loaded and stored in
            // loadHistoryUrls only when non-empty.
            String jumpUrl = product.getCompany();
            if (!TextUtils.isEmpty(jumpUrl)) {
                web.loadUrl(jumpUrl);
                loadHistoryUrls.add(jumpUrl);
            }

            String juming = product.getName();
            if (!TextUtils.isEmpty(juming)) {
                mTitle.setText(juming);
            } else {
                mTitle.setText("极速贷款");
            }
        }
    }

    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    @Override
    protected void setListenner() {
        web.setWebViewClient(new WebViewClientImpl(this));
        web.setDownloadListener(new DownloadListenerImpl(this));
        web.setWebChromeClient(new ReWebChomeClient(this, mProgressBar));
        back.setOnClickListener(new BackClickListener3(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results answer the callback with a Uri; any other request or result
        // code, including a cancelled pick, still answers a pending callback with null.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            if (mUploadMessage != null) {
                // An OK result with no intent data passes null to the page.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(Uri.fromFile(new File(cache)));
                mUploadMessage = null;
            }
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        web = (WebView) findViewById(R.id.little_loan_jump);
        mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_loan_confirm_btn:
                // The value -1 means nothing is selected, so the dialog stays open with a prompt.
                int choice = dialog.getSelectedOption();
                if (choice == -1) {
                    showToastShort("请选择一个选项");
                } else if (choice == 0) {
                    if (dialog != null)
                        dialog.dismiss();
                    // Option 0 sends code "0" with the stored id; options 2 and 3 send choice+1
                    // and choice+2, that is "3" and "5", with an empty id; option 4 sends the
                    // typed text in place of a code.
                    HttpRequestUtils.loadUserExit(product.getId(), choice + "", remark == null ? "1" : remark, id,
                            context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    context.finish();
                } else if (choice == 1) {
                    if (dialog != null)
                        dialog.dismiss();
                    startActivitywithnoBundle(LittleLoanActivity.class);
                    context.finish();
                } else if (choice == 2) {
                    if (dialog != null)
                        dialog.dismiss();
                    HttpRequestUtils.loadUserExit(product.getId(), (choice + 1) + "", remark == null ? "1" : remark, "",
                            context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    try {
                        // An empty product phone falls back to a fixed number; ACTION_DIAL only
                        // fills in the dialer, and the catch keeps a missing dialer app from
                        // crashing this screen, which stays open.
                        String jigouPhoneNum = TextUtils.isEmpty(product.getPhone()) ? "400-0123-456" : product
                                .getPhone();
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jigouPhoneNum)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (choice == 3) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    HttpRequestUtils.loadUserExit(product.getId(), (choice + 2) + "", remark == null ? "1" : remark, "",
                            context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    context.finish();
                } else if (choice == 4) {
                    // Unlike the other options, this one neither dismisses the dialog nor finishes
                    // here; handleUiMessage finishes after a successful reply with arg1 1.
                    String qingSuNeirong = dialog.getInputText();
                    if (TextUtils.isEmpty(qingSuNeirong)) {
                        showToastShort("请输入倾诉内容");
                    } else {
                        HttpRequestUtils.loadUserExit(product.getId(), qingSuNeirong + "", remark == null ? "1" : remark, "", context,
                                mUiHandler, tag, 1);
                    }
                }

                break;
            case R.id.dialog_continue_btn:
                if (dialog != null)
                    dialog.dismiss();
                break;
            case R.id.product_all:
                startActivitywithnoBundle(LittleLoanActivity.class);
                break;
        }
    }

    /**
     * Decremented on each in-page back step and clamped to at least 1, then sent with the visit
     * report in onPause.
     */
    int count = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            count--;
            if (count < 1)
                count = 1;
            web.goBack();
        } else {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            // Example with usetime 30: 45 000 ms gives 45 ≥ 30 and opens the dialog, while 29 999
            // ms gives 29 by integer division and finishes directly; jumptype "99" or category "3"
            // always finish.
            if (!"99".equals(product.getJumptype()) && time / 1000 >= product.getUsetime()
                    && !"3".equals(category)) {
                if (dialog == null) {
                    dialog = new ChoiceDialog(context);
                }
                dialog.show();
                dialog.setConfirmClickListener(this);
                dialog.setContinueClickListener(this);
            } else {
                context.finish();
            }

        }
        // Back is always consumed, so its default handling never runs here.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        // The report id prefers imageclickid and falls back to the product id when it is empty.
        String id = TextUtils.isEmpty(product.getImageclickid()) ? product.getId() : product.getImageclickid();
        // Runs on every pause, not only on exit, so one visit can be reported more than once with
        // the growing seconds since onCreate.
        HttpRequestUtils.loadJumpJigou(time / 1000 + "", "", "", id, count + "", "", context, mUiHandler, tag,
                0);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback uploadMsg, String acceptType) {
        // The callback is stored before the options dialog opens so onActivityResult or
        // CancelListener can answer it later.
        mUploadMessage = uploadMsg;
        showOptions();
    }

    /**
     * 选择图片
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("选择上传方式");
        // Item taps are handled by OptionsClickListener, which is given this activity.
        builder.setItems(R.array.options, new OptionsClickListener(this));
        builder.show();
    }

    /**
     * Backing out of the options dialog answers the pending upload with null instead of leaving
     * the page waiting.
     */
    private class CancelListener implements android.content.DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

    }

}
