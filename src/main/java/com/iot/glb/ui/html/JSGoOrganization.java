/*
 * Bridge exposed to page JavaScript that opens loan detail screens, with both methods posting to a
 * Handler bound to the constructing thread. goOrganizationOnAndroid wraps the id in a ProductNew
 * with fixed default money and credit date strings for LittleLoanDetailActivity.
 * goOrganizationApiDetailOnAndroid stores the id as a Product's tag for ApiLoanDetailActivity.
 * UrlJumpActivity overrides the second method to check authorization first.
 */
package com.iot.glb.ui.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanDetailActivity;

/**
 * 和H5交互的模块
 * 
 */
public class JSGoOrganization {

	private Context context;
	private Handler handler;

	public JSGoOrganization(Context context) {
		this.context = context;
		handler = new Handler();
	}

	public JSGoOrganization() {
		super();
	}

	/**
	 * 跳转到贷款详情页面h5调用
	 */
	@JavascriptInterface
	public void goOrganizationOnAndroid(final String id) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				ProductNew pn = new ProductNew();
				pn.setId(id);
				pn.setDefaultmoney("3000");
				pn.setDefalutcreditdate("12");
				bundle.putParcelable("product", pn);
				Intent intent = new Intent(context,
						LittleLoanDetailActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 跳转到API贷款详情页面h5调用
	 */
	@JavascriptInterface
	public void goOrganizationApiDetailOnAndroid(final String productId) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// 当前产品详情信息
				Bundle bundle = new Bundle();
				Product product = new Product();
				product.setProducttag(productId);
				bundle.putParcelable("product", product);
				// product_id is read back from the product just built, so both extras carry the
				// same id the page passed.
				bundle.putString("product_id", product.getProducttag());
				Intent intent = new Intent(context, ApiLoanDetailActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

}
