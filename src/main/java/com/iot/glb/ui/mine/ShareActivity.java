/*
 * Bottom share panel: a grid of four share targets slides up when the screen opens. Tapping a
 * target calls shareTo, which sets up one reused ShareAction with a fixed title, text, download
 * link and the launcher icon, then sends it. The ShareAction is built in setUpDatas, so shareTo
 * can only work after onCreate has run. Results from screens the share SDK starts come back
 * through onActivityResult and are forwarded to UMShareAPI, and the outcome goes to
 * ShareResultListener. slideOut plays the reverse animation and hands its end to
 * ShareHideAnimationListener.
 */
package com.iot.glb.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.c;
import com.umeng.socialize.media.g;
import com.umeng.socialize.utils.f;

public class ShareActivity extends BaseActivity {

	private GridView shareGrid;
	View blankArea;
	c platform;

	public final int CODE_FIRST = 1;
	public final int CODE_SECOND = 2;

	private final String shareTitle = "借钱吧";
	private String shareText = "轻松借款,贷款无忧,总有一款适合你";
	private String shareUrl = "http://203.0.113.10:10080/openapi/html/appdown.html";
	/**
	 * Four entries, each holding a label, an icon and the platform value that shareTo later
	 * matches.
	 */
	ShareItem[] shareItems = new ShareItem[] { new ShareItem("微信", R.drawable.umeng_socialize_wechat, c.WEIXIN), new ShareItem("朋友圈", R.drawable.umeng_socialize_wxcircle, c.WEIXIN_CIRCLE),
			new ShareItem("QQ空间", R.drawable.umeng_socialize_qzone_on, c.QZONE), new ShareItem("QQ", R.drawable.umeng_socialize_qq_on, c.QQ) };
	private g shareImage;
	private ShareAction shareAction;
	private UMShareListener shareListener = new ShareResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Uses the same fade pair as finish, so opening and closing look alike.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		setUpViews();
		setUpDatas();
		setListenner();
		slideIn();
		f.b = true;
	}

	/**
	 * Only the four platforms listed in shareItems are accepted; any other value shows a toast and
	 * returns before the action is changed. The platform parameter hides the field of the same
	 * name.
	 */
	final void shareTo(Activity activity, c platform) {
		if (platform == c.WEIXIN) {
			shareAction.setPlatform(c.WEIXIN);
		} else if (platform == c.WEIXIN_CIRCLE) {
			shareAction.setPlatform(c.WEIXIN_CIRCLE);
		} else if (platform == c.QQ) {
			shareAction.setPlatform(c.QQ);
		} else if (platform == c.QZONE) {
			shareAction.setPlatform(c.QZONE);
		} else {
			Toast.makeText(activity, "不支持的分享类型", Toast.LENGTH_SHORT).show();
			return;
		}
		shareAction.withTargetUrl(shareUrl);
		shareAction.withText(shareText);
		shareAction.withTitle(shareTitle);
		shareAction.setCallback(shareListener);

		// web图标
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		shareImage = new g(ShareActivity.this, bmp);
		shareAction.withMedia(shareImage);

		// shareAction is reused across taps, so each call sets every field again before sharing.
		shareAction.share();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so the fade replaces the default closing animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void setUpViews() {
		blankArea = findViewById(R.id.blank_area);
		shareGrid = (GridView) findViewById(R.id.activity_share_gridview);
	}

	@Override
	protected void setUpDatas() {
		shareAction = new ShareAction(context);
		shareGrid.setAdapter(new ShareGridAdapter(this));
	}

	@Override
	protected void setListenner() {
		shareGrid.setOnItemClickListener(new ShareGridItemClickListener(this));
		blankArea.setOnClickListener(new ShareBlankClickListener(this));
	}

	private void slideIn() {
		// Positions are relative to the parent: Y moves from 1 (one full parent height below) to 0
		// over 250 ms, so the grid rises from the bottom edge.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);
		ta.setDuration(250);
		shareGrid.startAnimation(ta);
	}

	final void slideOut() {
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1);
		ta.setDuration(250);
		// setFillAfter keeps the grid at its end position, off-screen below, instead of snapping
		// back when the animation ends.
		ta.setFillAfter(true);
		ta.setAnimationListener(new ShareHideAnimationListener(this));
		shareGrid.startAnimation(ta);
	}

}
