/*
 * Handles the "kxd" product. Its only active hook is checkResultPageWithTag. For tag "1110" with a
 * non-null page result, it hides the loading dialog, passes the result map in a Bundle under
 * "kxd_data" and opens KaiXinOrderConfirmActivity. Every other hook, including checkLoanStatus,
 * returns false.
 */
package com.iot.glb.ui.loan.api.organ1.kxd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ.kaixingdai.KaiXinOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class KXDOrgan extends CommonBaseOrgan {

	public KXDOrgan(IOrganView aView) {
		super(aView);
	}

	@Override
	public String getProductId() {
		return "kxd";
	}

	@Override
	public boolean isSupportedTag(String aTag) {
		return "kxd".equals(aTag);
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
		String code = aItem.getCode();
		if("alter_button".equals(code)){
		}
		return false;
	}

	@Override
	public boolean checkResultPage(
			BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> aPage) {
		return false;
	}

	@Override
	public boolean checkResultPageWithTag(String aTag,
			BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> aPage) {
		// Tag "1110" returns true even when the page or its result is null. That case is consumed
		// without opening a screen and without hiding the loading dialog.
		if("1110".equals(aTag)) {
			if (aPage != null && aPage.getResult() != null) {
				getView().hideLoadingDialog();
				Bundle _Bundle = new Bundle();
				// The result is a HashMap, which is Serializable, so it can be put into the Bundle
				// with putSerializable.
				_Bundle.putSerializable("kxd_data", aPage.getResult());
				getView().startActivity(KaiXinOrderConfirmActivity.class, _Bundle );
			}
			return true;
		}
		return false;
	}
}
