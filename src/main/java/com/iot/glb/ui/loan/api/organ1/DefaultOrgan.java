/*
 * Fallback organ for the "common" tag that adds no product-specific behavior. Every hook returns
 * false, so replies always take BaseOrgan's default navigation and error handling, and
 * handleStatus reacts only to the bank-card SMS status.
 */
package com.iot.glb.ui.loan.api.organ1;

import android.content.Intent;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;

import java.util.HashMap;

public class DefaultOrgan extends BaseOrgan {

    public DefaultOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public String getProductId() {
        return "common";
    }

    @Override
    public boolean isSupportedTag(String tag) {
        // Matches only the exact string "common"; a null tag gives false.
        return "common".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus applyStatus) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String code, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
        return false;
    }
}
