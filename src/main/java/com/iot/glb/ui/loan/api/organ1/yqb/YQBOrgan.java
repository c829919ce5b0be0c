/*
 * Adapter for the "yqb" product on CommonBaseOrgan. It accepts only the literal tag "yqb" and
 * returns false from every hook it overrides, including the bank-card SMS hook. So it acts on no
 * identify item, loan status, result page or activity result.
 */
package com.iot.glb.ui.loan.api.organ1.yqb;

import android.content.Intent;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class YQBOrgan extends CommonBaseOrgan {
    public YQBOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public boolean isSupportedTag(String tag) {
        // Calling equals on the literal keeps a null tag from throwing; a null tag simply yields
        // false.
        return "yqb".equals(tag);
    }

    @Override
    public String getProductId() {
        return "yqb";
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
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
    protected boolean needsBankCardSms(ApplyLoanStatus loanStatus) {
        // Overrides the protected CommonBaseOrgan hook so that it returns false for every loan
        // status.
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
