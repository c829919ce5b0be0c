/*
 * Sends the "meij" product to MeiJieOrderConfirmActivity, passing the current product under the
 * "product" key. checkLoanStatus does so for the code "alter_button", and checkResultPage does so
 * on every call. The other hooks return false.
 */
package com.iot.glb.ui.loan.api.organ1.meij;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ.meijie.MeiJieOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class MEIJOrgan extends CommonBaseOrgan {
    public MEIJOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public String getProductId() {
        // Also stamped as the product tag in checkLoanStatus and matched by isSupportedTag.
        return "meij";
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return "meij".equals(tag);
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
        // data must be non-null because its code is read at once; any other code, null included,
        // returns false and opens nothing.
        boolean keepGoing = false;
        String application = data.getCode();
        if ("alter_button".equals(application)) {
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setProducttag(getProductId());
            bundle.putParcelable("product", getProduct());
            // Starts through the view's Context instead of getView().startActivity, attaching the
            // bundle as extras.
            Intent dintent = new Intent(getView().getContext(), MeiJieOrderConfirmActivity.class);
            dintent.putExtras(bundle);
            getView().getContext().startActivity(dintent);
            keepGoing = true;
        }
        return keepGoing;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultList) {
        // resultList is not read: this always starts the screen and returns true.
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", getProduct());
        getView().startActivity(MeiJieOrderConfirmActivity.class,bundle);
        return true;
    }

    @Override
    public boolean checkResultPageWithTag(String requesttag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> base) {
        return false;
    }
}
