/*
 * Shows one News item's URL in a WebView with JavaScript, file access, content access and zoom
 * enabled. It exposes four bridge objects to page scripts under the names organization, speed,
 * creditcard and gohtml. The News arrives as a serializable "news" extra, and nothing loads if
 * that extra is missing or its URL is empty. The back key steps back through the web history and
 * finishes the activity only when there is no history left; the title back button goes through
 * JumpBackClickListener.
 */
package com.iot.glb.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.News;
import com.iot.glb.ui.creditcard.JSGoCreditCard;
import com.iot.glb.ui.creditcard.JSGoHtml;
import com.iot.glb.ui.creditcard.JSGoOrganization;
import com.iot.glb.ui.creditcard.JSGoSpeedList;

public class MyNoticeJumpActivity extends BaseTitleActivity implements View.OnClickListener {
	private News news;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_jump);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	ProgressBar progressBar;

	@Override
	protected void setUpDatas() {
		// getExtras() is dereferenced directly, so the starting intent must carry extras.
		news = (News) getIntent().getExtras().getSerializable("news");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowContentAccess(true);
		webView.addJavascriptInterface(new JSGoOrganization(this), "organization");
		webView.addJavascriptInterface(new JSGoSpeedList(this), "speed");
		webView.addJavascriptInterface(new JSGoCreditCard(this), "creditcard");
		webView.addJavascriptInterface(new JSGoHtml(this), "gohtml");
        if (news != null) {
            String url = news.getUrl();
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
		mTitle.setText("消息详情");
	}

	@Override
	protected void setListenner() {
		webView.setWebViewClient(new JumpWebViewClient(this));
		webView.setWebChromeClient(new JumpWebChromeClient(this));
		back.setOnClickListener(new JumpBackClickListener(this));
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		webView = (WebView) findViewById(R.id.little_loan_jump);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
	}

	/**
	 * Dismisses the inherited dialog if it exists, then closes the screen.
	 */
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		context.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back keep the default handling; the back key is always consumed here.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (webView.canGoBack())
			webView.goBack();
		else
			context.finish();
		return true;
	}

}
