/*
 * Registers the hyd product with the shared organ flow and adds no product-specific behaviour.
 * Every check method and handleActivityResult returns false. The class only reports and matches
 * its id "hyd".
 */
package com.iot.glb.ui.loan.api.organ1.hyd;

import android.content.Intent;
import android.text.TextUtils;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class HYDOrgan extends CommonBaseOrgan {

    public HYDOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    @Override
    public String getProductId() {
        return "hyd";
    }

    /**
     * TextUtils.equals handles null without throwing; because the first argument is a constant, a
     * null productId yields false.
     */
    @Override
    public boolean isSupportedTag(String productId) {
        return TextUtils.equals("hyd", productId);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
