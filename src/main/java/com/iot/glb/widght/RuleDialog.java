/*
 * Dialog that shows a web page in a WebView with JavaScript, DOM storage, zoom and geolocation
 * turned on, and a close icon that hides it. The address given to the constructor gets the app's
 * shared parameters from BaseStaticActivity appended before loading.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseStaticActivity;

public class RuleDialog extends Dialog{
	
	private WebView webView;
	private ImageView closeImage;
	private String url;
	

	public RuleDialog(Context context,String url) {
		super(context, R.style.loadDialog);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_rule);
		
		closeImage =(ImageView) findViewById(R.id.iv_close);
		webView = (WebView) findViewById(R.id.webView);
		
		closeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// hide() keeps the dialog and its WebView for showing again, unlike dismiss().
				hide();
			}
		});
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setDatabaseEnabled(true);
		// App-private folder, passed below as the geolocation database path.
		String dir = this.getContext().getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		
		webSettings.setJavaScriptEnabled(true);
		
		
		 webSettings.setDomStorageEnabled(true);
		 // Skips the cache so each load fetches the page from the network.
		 webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		 webSettings.setAllowFileAccess(true);
		 webSettings.setSupportZoom(true);
		 //支持右下角的缩放按钮
		 webSettings.setBuiltInZoomControls(true);
		 webSettings.setUseWideViewPort(true);
		 webSettings.setUseWideViewPort(true);
		 //设置WebView是否使用预览模式加载界面文件
		 webSettings.setLoadWithOverviewMode(true);

		 webSettings.setAllowContentAccess(true);

		 //启用地理定位并设置定位的数据库路径
		 webSettings.setGeolocationEnabled(true);
		 webSettings.setGeolocationDatabasePath(dir);
		// Picks the separator: an address that already has a query gets "&", otherwise "?". For
		// example, "page?id=1" becomes "page?id=1&" before the parameters are added.
		if(url != null && url.contains("?")){
			url = url + "&";
		} else {
			url= url+ "?";
		}
		url = url + BaseStaticActivity.getStaticParams(getContext());
		webView.loadUrl(url);
	}

}
