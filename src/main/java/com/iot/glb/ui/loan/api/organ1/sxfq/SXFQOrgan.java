/*
 * Maps the tag "sxfq" to an organ with two active paths, both opening SXFQOrderConfirmActivity
 * with the current product under the "product" key. checkLoanStatus does so for one order status,
 * and checkResultPage does so on every call.
 */
package com.iot.glb.ui.loan.api.organ1.sxfq;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ.shuixiang.SXFQOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

/**
 * Organ for the tag "sxfq". isSupportedTag and getProductId() return the same literal, so change
 * both together.
 */
public class SXFQOrgan extends CommonBaseOrgan {

    public SXFQOrgan(IOrganView orderView) {
        super(orderView);
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return "sxfq".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for every request code, result code and data; checkIdentifyItem and
        // checkResultPageWithTag below likewise return false for any input.
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus applyLoanStatus) {
        // True only when the order status is exactly "dqy"; a null status fails both equals tests,
        // and any other value skips the screen.
        if(!"dbk".equals(applyLoanStatus.getOrder_status()) && "dqy".equals(applyLoanStatus.getOrder_status())){
            Bundle b = new Bundle();
            new Product().setProducttag(getProductId());
            b.putParcelable("product", getProduct());
            Intent intent = new Intent(getView().getContext(), SXFQOrderConfirmActivity.class);
            intent.putExtras(b);
            // Started through the view's Context rather than getView().startActivity, unlike
            // checkResultPage.
            getView().getContext().startActivity(intent);
        }
        // Returns false whether or not the confirm screen was opened.
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        // The result list argument is not read; the confirm screen opens and true is returned on
        // each call.
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", getProduct());
        getView().startActivity(SXFQOrderConfirmActivity.class, bundle);
        return true;
    }

    @Override
    public boolean checkResultPageWithTag(String resultcode, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        return false;
    }

    @Override
    public String getProductId() {
        return "sxfq";
    }
}
