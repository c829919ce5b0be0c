/*
 * Adapter for the "jxfd" product that plugs into CommonBaseOrgan. It reports its id and tag and
 * returns false from the activity-result, identify-item, loan-status and result-page hooks. Its
 * only added behaviour is in setLoanInfo: after the base class stores the loan info, it clears the
 * loading state on views that support it.
 */
package com.iot.glb.ui.loan.api.organ1.jxfd;

import android.content.Intent;

import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IDetailOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class JXFDOrgan extends CommonBaseOrgan {

	public JXFDOrgan(IOrganView aView) {
		super(aView);
	}

	@Override
	public String getProductId() {
		return "jxfd";
	}

	@Override
	public boolean isSupportedTag(String aTag) {
		return "jxfd".equals(aTag);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returning false here and in the check methods below leaves each of these events
		// unhandled by this organ.
		return false;
	}

	@Override
	public boolean checkIdentifyItem(IdentifyItem aIdentifyItem) {
		return false;
	}

	@Override
	public boolean checkLoanStatus(ApplyLoanStatus aItem) {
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

	@Override
	public void setLoanInfo(String aOrganId, String aProductId,
			Product aProduct, ApiProduct aApiProduct) {
		super.setLoanInfo(aOrganId, aProductId, aProduct, aApiProduct);
		// The loading state is turned off only when the hosting view also implements IDetailOrgan;
		// other IOrganView hosts are left unchanged.
		if (getView() instanceof IDetailOrgan) {
			((IDetailOrgan) getView()).setLoadingState(false);
		}
	}

}
