/*
 * Product handler registered under the ORGAN_DDJD id that answers false from every activity-result
 * and check hook, so it handles none of these events itself.
 */
package com.iot.glb.ui.loan.api.organ1.ddjd;

import android.content.Intent;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.ui.loan.api.organ1.OrganKey;

import java.util.HashMap;

public class DDJDOrgan extends CommonBaseOrgan {
    public DDJDOrgan(IOrganView organView) {
        super(organView);
    }

    @Override
    public String getProductId() {
        return OrganKey.ORGAN_DDJD;
    }

    /**
     * Matches only the exact "ddjd" string; a null tag gives false because equals is called on the
     * constant.
     */
    @Override
    public boolean isSupportedTag(String tag) {
        return OrganKey.ORGAN_DDJD.equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        return false;
    }

    /**
     * Declines every loan status code, including ALTER_BUTTON, which GFDOrgan acts on.
     */
    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> response) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> response) {
        return false;
    }
}
