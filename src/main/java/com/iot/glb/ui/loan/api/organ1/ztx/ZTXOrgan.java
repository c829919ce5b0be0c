/*
 * Adapter for the "ztx" product whose only active hook is checkResultPage. When the result map
 * carries "result_url", it marks the current page and then opens LittleLoanJumpActivity through
 * the view, passing that URL and the title. Every other hook returns false.
 */
package com.iot.glb.ui.loan.api.organ1.ztx;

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

public class ZTXOrgan extends CommonBaseOrgan {

    public ZTXOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return "ztx".equals(tag);
    }

    @Override
    public String getProductId() {
        return "ztx";
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> getResultPage) {
        // Expects getResultPage itself to be non-null; only a missing result map, or a map without
        // "result_url", falls through to false. A key that is present with a null value still
        // passes, which gives a null url.
        if (getResultPage.getResult() != null && getResultPage.getResult().containsKey("result_url")) {
            // 页面跳转
            Bundle bundle = new Bundle();
            bundle.putString("url", getResultPage.getResult().get("result_url"));
            // The title is passed under the "category" key; if there is no "title" entry, null is
            // stored there.
            bundle.putString("category", getResultPage.getResult().get("title"));
            CreditApplication.getInstance().setCurrentPage("product_detail_page");
            getView().startActivity(LittleLoanJumpActivity.class, bundle);
            return true;
        }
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
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> getResultPage) {
        return false;
    }
}
