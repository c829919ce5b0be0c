/*
 * Ties the "sb" product id and tag into the organ framework, while every check and result hook
 * returns false and so takes no action for this product.
 */
package com.iot.glb.ui.loan.api.organ1.sb;

import android.content.Intent;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class SBOrgan extends CommonBaseOrgan {
    public SBOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public String getProductId() {
        // isSupportedTag accepts exactly this literal and nothing else.
        return "sb";
    }

    @Override
    public boolean isSupportedTag(String tag) {
        // equals is called on the literal, so a null tag gives false rather than an exception.
        return "sb".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code falls through with false.
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem item) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus data) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultList) {
        // The result list is ignored and false is returned.
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String requesttag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> base) {
        return false;
    }
}
