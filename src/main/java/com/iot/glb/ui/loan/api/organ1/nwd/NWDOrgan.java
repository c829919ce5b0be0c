/*
 * For the "nwd" product, checkResultPage opens NiwodaiOrderConfirmActivity for a result with
 * request code 26. It does so only when the apply status's order status is "dqy" and the result
 * list carries a result. Every other hook returns false, including handleActivityResult for code
 * 26.
 */
package com.iot.glb.ui.loan.api.organ1.nwd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ.niwodai.NiwodaiOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.utils.GsonUtils;

import java.util.HashMap;

public class NWDOrgan extends CommonBaseOrgan {
    public NWDOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public String getProductId() {
        return "nwd";
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return "nwd".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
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
        boolean keepGoing = false;
        // The null checks come first, so a missing apply status or result yields false rather than
        // an exception; resultList itself must be non-null.
        if (getApplyStatus() != null &&
                "dqy".equals(getApplyStatus().getOrder_status()) &&
                resultList.getResult() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", getProduct());
            // The result is turned into a JSON string with the shared Gson instance, so the next
            // screen receives text and not the object.
            String orderConfirm = GsonUtils.getInstance().getGson().toJson(resultList.getResult());
            bundle.putString("order_confirm", orderConfirm);
            bundle.putString("product_id", getProductId());
            // 26 is the request code that the launched screen's result comes back with.
            getView().startActivityNeedResult(NiwodaiOrderConfirmActivity.class, bundle, 26);
            keepGoing = true;
        }
        return keepGoing;
    }

    @Override
    public boolean checkResultPageWithTag(String requesttag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> base) {
        return false;
    }
}
