/*
 * Shows the app version with a "v" prefix under a fixed title. It then hands an
 * UpdateCheckListener bound to this activity to c.a and calls c.c with the context. setUpViews
 * must run before setUpDatas, because setUpDatas writes into versionText.
 */
package com.iot.glb.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.utils.DisplayUtils;
import com.umeng.update.c;

public class AboutUsActivity extends BaseTitleActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		versionText = (TextView) findViewById(R.id.publish_metting_show);
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("关于我们");
		String versionName = DisplayUtils.getVersionName(context);
		versionText.setText("v" + versionName);
		c.a(new UpdateCheckListener(this));
		c.c(context);
	}

	@Override
	protected void setListenner() {
	}
}
