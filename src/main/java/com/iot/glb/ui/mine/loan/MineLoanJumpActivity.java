/*
 * Opens a product's page in a WebView under a titled header. setUpDatas reads the Product
 * parcelable and sets up the WebView with JavaScript on and caching off. It loads the product's
 * company field as the URL, records it in loadedUrls, and sets the title to the product name or a
 * fallback. The back key steps back through the WebView's history before closing the screen.
 */
package com.iot.glb.ui.mine.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.mine.JumpWebChromeClient;
import com.iot.glb.ui.mine.JumpWebViewClient;

import java.util.ArrayList;

public class MineLoanJumpActivity extends BaseTitleActivity implements View.OnClickListener {
    private WebView webView;
    ProgressBar progressBar;
    private Product product;
    /**
     * Holds the URL loaded in setUpDatas; nothing else in this class adds to it.
     */
    ArrayList<String> loadedUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle=getIntent().getExtras();
        product= (Product) bundle.getParcelable("product");
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        // With no product, nothing is loaded and the title is left unset.
        if(product!=null){
            String url=product.getCompany();
            if(!TextUtils.isEmpty(url)){
                webView.loadUrl(url);
                loadedUrls.add(url);
            }
            String title=product.getName();
            if(!TextUtils.isEmpty(title)){
                mTitle.setText(title);
            }else{
                mTitle.setText("进度查询");
            }
        }
    }

    @Override
    protected void setListenner() {
        webView.setWebViewClient(new JumpWebViewClient(this));
        webView.setWebChromeClient(new JumpWebChromeClient(this));
        back.setOnClickListener(new BackClickListener2(this));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        webView= (WebView) findViewById(R.id.little_loan_jump);
        progressBar= (ProgressBar) findViewById(R.id.myProgressBar);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView history and finishes the activity only when there is none.
        // Either way the event is consumed by returning true, while other keys get default
        // handling.
        if (webView.canGoBack()&& event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            webView.goBack();
        }
        else if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            context.finish();
        }
        else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
