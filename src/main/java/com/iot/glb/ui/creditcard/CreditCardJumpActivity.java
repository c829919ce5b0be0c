package com.iot.glb.ui.creditcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.bean.Product;
import com.iot.glb.adapter.ProductDialogAdapter;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.widght.ChoiceDialog;
import com.iot.glb.widght.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class CreditCardJumpActivity extends BaseTitleActivity implements View.OnClickListener {

    private WebView webView;
    ProgressBar progressBar;
    long startTime;  // 网页打开的起始时间
    CreditCard creditCard;
    ChoiceDialog choiceDialog;
    public final int typeOne = 1;
    public final int typeTwo = 2;

    private ArrayList<String> visitedUrls = new ArrayList<String>();
    ListDialog productDialog;
    ProductDialogAdapter productAdapter;
    int backCount = 0; // 返回次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        startTime = System.currentTimeMillis();
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 1: {
                        BaseResultList result = (BaseResultList) msg.obj;
                        if (isSuccessList(result)) {
                            showToastShort("倾诉成功");
                            context.finish();
                        }
                        break;
                    }
                    case 3: {
                        BaseResultList result = (BaseResultList) msg.obj;
                        if (result != null && "0005".equals(result.getResponseCode())) {
                            if (result != null && result.getResultList() != null && result.getResultList().getRows() != null) {
                                List<Product> products = result.getResultList().getRows();
                                if (productDialog == null) {
                                    productDialog = new ListDialog(context);
                                }

                                productDialog.show();
                                productDialog.initLayout();
                                productDialog.setTitleText("推荐您选择以下产品");

                                productAdapter = new ProductDialogAdapter(products, context, R.layout.item_product_dialog, DisplayOptionsManager.getInstance().getDisplayOptions(context));
                                productDialog.setAdapter(productAdapter);
                                productDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (productDialog != null) {
                                            productDialog.dismiss();
                                        }

                                        // 关闭当前activity
                                        context.finish();
                                    }
                                });
                            }
                        }
                        break;
                    }
                }
                break;
            case 2:
                showToastShort("加载失败");
                break;
        }

    }

    @Override
    protected void setUpDatas() {

        creditCard = (CreditCard) getIntent().getExtras().getSerializable("creditcard");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);

        if (creditCard != null) {
            String url = creditCard.getUrl();
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
                visitedUrls.add(url);
            }
            String name = creditCard.getName();
            if (!TextUtils.isEmpty(name)) {
                mTitle.setText(name);
            } else {
                mTitle.setText("信用卡申请");
            }
        }

    }

    @Override
    protected void setListenner() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
                    visitedUrls.add(url);
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                progressBar.setProgress(i);
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceDialog == null) {
                    choiceDialog = new ChoiceDialog(context);
                }
                choiceDialog.show();
                choiceDialog.initViews();
                choiceDialog.initChoices();
                choiceDialog.setConfirmListener(CreditCardJumpActivity.this);
                choiceDialog.setContinueListener(CreditCardJumpActivity.this);
            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        webView = (WebView) findViewById(R.id.little_loan_jump);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_continue_btn:
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                break;
            case R.id.dialog_loan_confirm_btn:
                int mesage = choiceDialog.getSelectedIndex();
                if (mesage == -1) {
                    showToastShort("请选择一个选项");
                } else if (mesage == 0) {
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }
                    context.finish();
                    HttpRequestUtils.loadUserExit(creditCard.getId(), "" + mesage, "2", "", context, mUiHandler, tag, 2);

                } else if (mesage == 1){
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }
                    // 返回上一个页面
                    context.finish();
                } else if (mesage == 2) {
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }

                    HttpRequestUtils.loadUserExit(creditCard.getId(), "" + mesage, "2", "", context, mUiHandler, tag, 2);
                    // 打电话
                    try {
                        String phone = "400-000-0000";
                        if (!TextUtils.isEmpty(creditCard.getPhone())) {
                            phone = creditCard.getPhone();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.finish();
                } else if (mesage == 3) {
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }
                    HttpRequestUtils.loadUserExit(creditCard.getId(), "" + (mesage + 2), "2", "", context, mUiHandler, tag, 2);
                    // 返回上一个页面
                    context.finish();
                } else if (mesage == 4){
                    String content = choiceDialog.getContent();
                    if (TextUtils.isEmpty(content)) {
                        showToastShort("请输入倾诉内容");
                    } else {
                        HttpRequestUtils.loadUserExit(creditCard.getId(), content,
                                "2", "", context, mUiHandler, tag, 1);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            backCount++;
            webView.goBack();
            return true;
        } else {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime / 1000 < creditCard.getUsetime()) {
                context.finish();
            } else {
                if (choiceDialog == null) {
                    choiceDialog = new ChoiceDialog(context);
                }
                choiceDialog.show();
                choiceDialog.initViews();
                choiceDialog.initChoices();
                choiceDialog.setConfirmListener(CreditCardJumpActivity.this);
                choiceDialog.setContinueListener(CreditCardJumpActivity.this);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        long timeDifference = System.currentTimeMillis() - startTime;
        HttpRequestUtils.loadJumpCreditCardTimeData(creditCard.getRemark(), "" + timeDifference / 1000, "" + backCount, context, mUiHandler, tag, 0);

    }

}
