/*
 * Shows a credit card's progress page in a WebView. setUpDatas reads a MineCreditCard from the
 * "creditcard" intent extra, configures the WebView, loads the card's jump URL and sets the title
 * from the card's remark. setListenner then attaches the web and chrome clients and a back-button
 * listener, each built with this activity. The hardware back key walks back through the WebView's
 * page history before it closes the screen.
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
import com.iot.glb.bean.MineCreditCard;

import java.util.ArrayList;

public class CreditCardSearchActivity extends BaseTitleActivity implements View.OnClickListener{

    private MineCreditCard creditCard;
    private WebView webView;
    ProgressBar progressBar;
    /**
     * Starts out holding the first URL loaded in setUpDatas; the clients receive this activity and
     * can reach this package-private list.
     */
    ArrayList<String> urlHistory=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        // setUpViews must run first, because setUpDatas dereferences webView and would throw a
        // NullPointerException if it were still null.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            creditCard= (MineCreditCard) bundle.getSerializable("creditcard");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        // Without the extra, no page loads and the title keeps whatever the base layout shows.
        if (creditCard!=null){
            String url=creditCard.getJumpurl();
            if (!TextUtils.isEmpty(url)){
                // An empty or null jump URL skips both the load and the history entry.
                webView.loadUrl(url);
                urlHistory.add(url);
            }
            String title=creditCard.getRemark();
            // A null or empty remark falls back to the fixed default title.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }else {
                mTitle.setText("进度查询");
            }
        }
    }

    @Override
    protected void setListenner() {
        webView.setWebViewClient(new LoanWebViewClient  (this));
        webView.setWebChromeClient(new LoanWebChromeClient(this));
        back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        webView= (WebView) findViewById(R.id.little_loan_jump);
        progressBar=(ProgressBar) findViewById(R.id.myProgressBar);
    }




    @Override
    public void onClick(View v) {

    }

    /**
     * A back press with WebView history goes back one page and consumes the event. A back press
     * with no history calls finish on context. Every other key goes to the superclass. The check
     * uses event.getKeyCode() rather than the keyCode parameter.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            context.finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
