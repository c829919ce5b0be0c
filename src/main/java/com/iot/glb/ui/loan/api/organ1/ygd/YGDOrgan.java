/*
 * Adapter for the "ygd" product on top of CommonBaseOrgan. It claims a tag only when the tag
 * equals its product id. Every check and activity-result hook returns false, the same value
 * ZTXOrgan returns when it takes no action.
 */
package com.iot.glb.ui.loan.api.organ1.ygd;

import android.content.Intent;
import android.text.TextUtils;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class YGDOrgan extends CommonBaseOrgan {
    public YGDOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public boolean isSupportedTag(String tag) {
        // TextUtils.equals compares the tag against getProductId, so the match follows whatever
        // that method returns; a null tag gives false.
        return TextUtils.equals(getProductId(), tag);
    }

    @Override
    public String getProductId() {
        return "ygd";
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for any request code and result code.
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem info) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> getResultPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> getResultPage) {
        return false;
    }
}
