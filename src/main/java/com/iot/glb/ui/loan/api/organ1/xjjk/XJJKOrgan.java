/*
 * Binds the tag "xjjk" to a CommonBaseOrgan subclass that only supplies its tag test and product
 * id, returning false from every check and result hook for any input.
 */
package com.iot.glb.ui.loan.api.organ1.xjjk;

import android.content.Intent;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class XJJKOrgan extends CommonBaseOrgan {

    public XJJKOrgan(IOrganView orderView) {
        super(orderView);
    }

    @Override
    public boolean isSupportedTag(String tag) {
        // Compares with the literal as receiver, so null gives false; only the exact string "xjjk"
        // matches.
        return "xjjk".equals(tag);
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
    public boolean checkLoanStatus(ApplyLoanStatus applyLoanStatus) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String resultcode, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        // The result code is not examined.
        return false;
    }

    @Override
    public String getProductId() {
        // Same string as the tag test.
        return "xjjk";
    }
}
