/*
 * Handles the "kxqb" product and serves as its own bind-card listener. checkResultPageWithTag
 * stores the page's result map in params and, for tag "1100", shows the bind-card dialog. The
 * dialog calls back into onCardInfoClick to send an SMS code and into onCodeSubmitClick to bind
 * using cardNo, mobile and gnh_user_id from params. For that reason a result page must arrive
 * before the code is submitted. A successful bind or a "dqy" loan status calls retryApply, which
 * creates the order and opens LoanSuccessActivity on success. Statuses "fkcg" and "yyq" go to the
 * base applyLoan with the current product.
 */
package com.iot.glb.ui.loan.api.organ1.kxqb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IDetailOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class KXQBOrgan extends CommonBaseOrgan implements CommonBaseOrgan.OnBindCardClickListener {
	
	/**
	 * Result map from the last page passed to checkResultPageWithTag; onCodeSubmitClick reads it.
	 */
	private HashMap<String,String> params;

	public KXQBOrgan(IOrganView aView) {
		super(aView);
	}

	@Override
	public String getProductId() {
		return "kxqb";
	}

	@Override
	public boolean isSupportedTag(String aTag) {
		return "kxqb".equals(aTag);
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
		String status = aItem.getOrder_status();
		if ("dqy".equals(status)) {
			retryApply();
		} else if ("fkcg".equals(status)||"yyq".equals(status)) {
			// Only the current product is passed; every other applyLoan argument is null.
			applyLoan(null, null, getProduct(), null, null);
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
			BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> page) {
		// params is replaced before the tag is checked, so a page with any other tag still changes
		// the values the bind dialog will submit.
		params = page.getResult();
		if ("1100".equals(tag)) {
			// The dialog reports back to this organ through OnBindCardClickListener.
			showBindCard(page, 300, this);
			return true;
		}
		return false;
	}

	@Override
	public void onCodeSubmitClick(View view, String smsCode) {
		bindCardWithInputCode(params.get("cardNo"),params.get("mobile"),smsCode,params.get("gnh_user_id"),getProductId(),
					new LoadRequestController.OnRequestListener() {
				
				@Override
				public void onRequestSuccess(Object aResponse) {
					handleResult((BaseResult<HashMap<String,String>>) aResponse);
				}
				
				@Override
				public void onRequestFail(Exception aE) {
					// A failed bind request only hides the loading dialog, with no message and no
					// dismissal.
					getView().hideLoadingDialog();
				}
				
				private void handleResult(BaseResult<HashMap<String,String>> aResult){
					getView().hideLoadingDialog();
					if (getView().isSuccess(aResult)) {
						// The order is re-applied only when the view is an IDetailOrgan, but the
						// bind dialog is dismissed on every success.
						if (getView() instanceof IDetailOrgan) {
							retryApply();
						}
						dismissBindCardDialog();
					}else {
						// On a failed result, the base handleErrorCode receives the result, code,
						// description and product, and dismissBindCardDialog is not called on this
						// path.
						handleErrorCode(aResult.getResult(), aResult.getResponseCode(),aResult.getResponseDesc(),getProduct());
					}
				}
			});
	}

	@Override
	public void onCardInfoClick(View view, BankCenterBean aItem) {
		sendBankSmsCode(aItem);
	}
	
	private void retryApply(){
		getView().showLoadingDialog();
		// Every order field is null; only the product id, context and token identify the request.
		HttpRequestUtils.loadGongfudaiCreateOrderApply(null, null, null, null, null,null,null,getProductId(), getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
			@Override
			public void onRequestSuccess(Object aResponse) {
				handleResult((BaseResult<HashMap<String,String>>) aResponse);
			}
			
			private void handleResult(BaseResult<HashMap<String,String>> aResult){
				getView().hideLoadingDialog();
				if (getView().isSuccess(aResult)) {
					getView().showToastLong("申请成功");
					Bundle _Bundle = new Bundle();
					HashMap<String, String> _Map = aResult.getResult();
					// "credit_des" is copied as "detail" only when the map exists and has that
					// key; the product is always added.
					if (_Map!=null&&_Map.containsKey("credit_des")) {
						_Bundle.putString("detail", _Map.get("credit_des"));
					}
					_Bundle.putParcelable("product", getProduct());
					getView().startActivity(LoanSuccessActivity.class, _Bundle);
				}
			}		

			@Override
			public void onRequestFail(Exception aE) {
				getView().hideLoadingDialog();
				// A network failure shows "load failed", while an unsuccessful result only hides
				// the dialog silently.
				getView().showToastLong("加载失败");
			}
		});
	}
}
