/*
 * Drives the "sjd" product. For the identify item tagged "zmxy_sjd", checkIdentifyItem shows a
 * loading dialog and requests data for this product id, handing the response to onLoanResult or
 * showing a short toast on failure. checkResultPage opens ShoujidaiOrderConfirmActivity with the
 * product and the whole result list unless the order status is "hkz" or "fkcg". The other hooks
 * return false.
 */
package com.iot.glb.ui.loan.api.organ1.sjd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ.shoujidai.ShoujidaiOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class SJDOrgan extends CommonBaseOrgan {
    public SJDOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public String getProductId() {
        return "sjd";
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return "sjd".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem item) {
        boolean keepGoing = false;
        // A switch on a null String throws NullPointerException, so item must carry a non-null
        // tag.
        String tag = item.getTag();
        switch (tag) {
            case "zmxy_sjd":
                getView().showLoadingDialog();
                // Both listener branches hide the loading dialog shown just above, so it is closed
                // on success and on failure.
                HttpRequestUtils.loadWolaidaiBandcardMessage("",
                        getProductId(),
                        "",
                        getView().getContext(),
                        getView().getToken(),
                        new LoadRequestController.OnRequestListener() {
                            @Override
                            public void onRequestSuccess(Object o) {
                                // The raw BaseResult is passed on, unchecked, as a
                                // BaseResult<HashMap<String, String>>.
                                handleResult((BaseResult) o);
                            }

                            @Override
                            public void onRequestFail(Exception e) {
                                getView().hideLoadingDialog();
                                getView().showToastShort("加载失败");
                            }

                            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                                getView().hideLoadingDialog();
                                onLoanResult(baseResult);
                            }
                        });
                // True is returned whenever the request was issued, whatever its outcome.
                keepGoing = true;
                break;
            default:
                break;
        }
        return keepGoing;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus data) {
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultList) {
        boolean keepGoing = true;
        // getApplyStatus() is dereferenced without a null check, so it must be set first. For
        // example, status "fkcg" returns false, while "dqy" or a null status starts the screen and
        // returns true.
        if ("hkz".equals(getApplyStatus().getOrder_status()) || "fkcg".equals(getApplyStatus().getOrder_status())) {
            keepGoing = false;
        }
        if (keepGoing) {
            Bundle bd = new Bundle();
            bd.putParcelable("product", getProduct());
            // putSerializable needs BaseResultListNoPage to be Serializable; the list goes under
            // "sjd_sign" as the object, not as JSON.
            bd.putSerializable("sjd_sign", resultList);
            getView().startActivity(ShoujidaiOrderConfirmActivity.class, bd);
            keepGoing = true;
        }
        return keepGoing;
    }

    @Override
    public boolean checkResultPageWithTag(String requesttag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> base) {
        return false;
    }
}
