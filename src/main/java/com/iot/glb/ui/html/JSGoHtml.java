/*
 * Bridge exposed to page JavaScript that opens LittleLoanJumpActivity for a loan product.
 * goHtmlOnAndroid posts to a Handler bound to the constructing thread, builds a ProductNew from
 * the page's arguments and passes it as the product parcelable extra.
 */
package com.iot.glb.ui.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.iot.glb.bean.ProductNew;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

/**
 * 和H5交互的模块
 * 
 */
public class JSGoHtml {

	private Context context;
	private Handler handler;
	private String itemId;
	private String itemCompany;
	private String itemName;
	private String itemDate;
	private String itemAmount;

	public JSGoHtml(Context context) {
		this.context = context;
		handler = new Handler();
	}

	/**
	 * 跳转到贷款产品页面h5调用
	 */
	@JavascriptInterface
	public void goHtmlOnAndroid(final String id, final String company,
			final String date, final String amount, final String name,
			final String ddlx) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// Only id, company and name go into the product, which the receiving screen reads
				// under the key product.
				ProductNew pn = new ProductNew();
				pn.setId(id);
				pn.setCompany(company);
				pn.setName(name);
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", pn);
				Intent intent = new Intent(context,
						LittleLoanJumpActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}
}
