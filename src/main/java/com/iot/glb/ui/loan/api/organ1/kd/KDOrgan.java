/*
 * Handles the "kd" product. checkLoanStatus routes an order by its order_status: "dqy" starts a
 * sign-parameter request, and "dbk" opens KdBandCardActivity for card binding. The sign request
 * shows a loading dialog and calls HttpRequestUtils.loadKuaiDaiSignParamsData with the view's
 * context and token. On success it hides the dialog and hands the result to onSignResult, which
 * closes the view only if the result is a success. Every other hook returns false.
 */
package com.iot.glb.ui.loan.api.organ1.kd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ.kuaidai.KdBandCardActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class KDOrgan extends CommonBaseOrgan {

	public KDOrgan(IOrganView aView) {
		super(aView);
	}

	@Override
	public String getProductId() {
		return "kd";
	}

	@Override
	public boolean isSupportedTag(String aTag) {
		return "kd".equals(aTag);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	public boolean checkIdentifyItem(IdentifyItem aIdentifyItem) {
		return false;
	}

	@Override
	public boolean checkLoanStatus(ApplyLoanStatus aItem) {

		// Statuses other than "dqy" and "dbk" take no action, and the method returns false in
		// every branch.
		String status = aItem.getOrder_status();
		if ("dqy".equals(status)) {// 跳转签约
			requestSignParams(aItem.getOrderid(), getProductId());
		} else if ("dbk".equals(status)) {// 跳转绑卡
			// A bare Product is built only to carry the tag and the order id, stored as its id,
			// into the card-binding screen under the "product" and "product_id" extras.
			Product _Product = new Product();
			_Product.setProducttag(getProductId());
			_Product.setId(aItem.getOrderid());
			Bundle _Bundle = new Bundle();
			_Bundle.putParcelable("product", _Product);
			_Bundle.putString("product_id", _Product.getProducttag());
			Intent intent = new Intent(getView().getContext(),
					KdBandCardActivity.class);
			intent.putExtras(_Bundle);
			// Request code 25 comes back through the view, but this organ's handleActivityResult
			// returns false for it.
			getView().startActivityForResult(intent, 25);
			CreditApplication.getInstance().recordPage("product_detail_page");
		}
		return false;
	}

	@Override
	public boolean checkResultPage(
			BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> aPage) {
		return false;
	}

	@Override
	public boolean checkResultPageWithTag(String tag,
			BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> aPage) {
		return false;
	}

	private void requestSignParams(String aOrderId, String aProductId) {
		getView().showLoadingDialog();
		HttpRequestUtils.loadKuaiDaiSignParamsData(aOrderId, aProductId,
				getView().getContext(), getView().getToken(),
				new LoadRequestController.OnRequestListener() {

					@Override
					public void onRequestSuccess(Object aResponse) {
						// The response is cast unchecked to BaseResult of a HashMap; a response of
						// another type would throw ClassCastException here.
						handleSignResult((BaseResult<HashMap<String, String>>) aResponse);
					}

					@Override
					public void onRequestFail(Exception aE) {
						// On failure the dialog is hidden and a "load failed" toast is shown;
						// there is no retry.
						getView().hideLoadingDialog();
						getView().showToastShort("加载失败");
					}
				});
	}

	private void handleSignResult(BaseResult<HashMap<String, String>> aResult) {
		getView().hideLoadingDialog();
		onSignResult(aResult);
	}

	//签约返回处理结果
	public void onSignResult(BaseResult<HashMap<String, String>> aResult) {
        // Only a successful result is acted on, with a toast saying signing succeeded and
        // disbursement is pending, then the view is finished. A failed result leaves the view open
        // with no message.
        if(getView().isSuccess(aResult)) {
            getView().showToastShort("签约成功,等待放款");
            getView().finish();
        }
    }
}
