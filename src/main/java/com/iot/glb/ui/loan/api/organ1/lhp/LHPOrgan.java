/*
 * Handles the "lhp" product. When a loan status has code "alter_button", it opens
 * LittleLoanJumpActivity with the status's result_url and returns true. It also adds a category
 * label chosen by order_status: "bind bank card" for "dbk", or "repayment" for "fkcg" or "hkz".
 * Other codes return false, and the remaining hooks decline.
 */
package com.iot.glb.ui.loan.api.organ1.lhp;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import java.util.HashMap;

public class LHPOrgan extends CommonBaseOrgan {

	public LHPOrgan(IOrganView aView) {
		super(aView);
	}

	@Override
	public String getProductId() {
		return "lhp";
	}

	@Override
	public boolean isSupportedTag(String aTag) {
		return "lhp".equals(aTag);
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
			Bundle _Bundle = new Bundle();
			_Bundle.putString("url", aItem.getResult_url());
			// Any other order_status leaves the Bundle with only the url and no "category" extra.
			String _Status = aItem.getOrder_status();
			if("dbk".equals(_Status)){
				_Bundle.putString("category", "绑定银行卡");
			}else if("fkcg".equals(_Status)||"hkz".equals(_Status)){
				_Bundle.putString("category", "还款");
			}
			Intent _Intent = new Intent(getView().getContext(),LittleLoanJumpActivity.class);
			if (_Bundle != null) {
				_Intent.putExtras(_Bundle);
			}
			// The page is recorded before the jump screen is started.
			CreditApplication.getInstance().recordPage("product_detail_page");
			// The screen is started from the view's context with plain startActivity, not for a
			// result, so handleActivityResult gets nothing back from it.
			getView().getContext().startActivity(_Intent);
			return true;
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
}
