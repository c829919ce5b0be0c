/*
 * Handles the gnh product in the shared organ flow. A plain result page goes straight to
 * OrderConfirmGnhActivity. A result page tagged "1100" instead opens the base class's bind-card
 * dialog. That tagged page's map is kept in resultMap, so that when a code is submitted, its
 * "gnh_user_id" entry can be sent with the code to the input-message request. A successful
 * input-message response opens the same confirmation screen and closes the dialog.
 * checkResultPageWithTag must therefore run before onCodeSubmitClick, since resultMap is only
 * filled there.
 */
package com.iot.glb.ui.loan.api.organ1.gnh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.utils.GsonUtils;

import java.util.HashMap;

public class GNHOrgan extends CommonBaseOrgan implements CommonBaseOrgan.OnBindCardClickListener {
    /**
     * Result map of the last page given to checkResultPageWithTag, stored whatever its tag;
     * onCodeSubmitClick reads the user id from it.
     */
    private HashMap<String, String> resultMap;

    public GNHOrgan(IOrganView view) {
        super(view);
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        return false;
    }

    /**
     * Always returns true, even when there is no result map and nothing is started. The order map
     * is sent as JSON under ORDER_MESSAGE, together with the product and the id "gnh".
     */
    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        HashMap<String, String> resultMap = resultPage.getResult();
        if (resultPage != null && resultMap != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(resultMap));
            bundle.putParcelable("product", getProduct());
            bundle.putString("product_id", getProductId());
            getView().startActivity(OrderConfirmGnhActivity.class, bundle);
        }
        return true;
    }

    /**
     * resultMap is overwritten before the tag is checked. Only "1100" returns true and shows the
     * bind-card dialog with 120 and this organ as the listener; any other tag returns false.
     */
    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        resultMap = resultPage.getResult();
        boolean result = false;
        if ("1100".equals(tag)) {
            result = true;
            showBindCard(resultPage,120,this);
        }
        return result;
    }

    @Override
    public String getProductId() {
        return "gnh";
    }

    @Override
    public boolean isSupportedTag(String productId) {
        return "gnh".equals(productId);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Pairs the entered code with the user id saved from the tagged result page.
     */
    @Override
    public void onCodeSubmitClick(View view, String data) {
        loadInputMessage(data, resultMap.get("gnh_user_id"));
    }

    /**
     * Uses the chosen card's own gnh user id, not the saved map, when asking for the SMS code.
     */
    @Override
    public void onCardInfoClick(View view, BankCenterBean data) {
        sendSmsCode(getProductId(),data.getGnh_user_id());
    }

    /**
     * Shows the loading dialog before the request; both the success and failure paths hide it
     * again.
     */
    public void loadInputMessage(String code, String userId) {
        getView().showLoadingDialog();
        HttpRequestUtils.loadGeinihuaInputMessageData(code, userId, getProductId(), getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                handleResult((BaseResult) data);
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastShort("加载失败");
            }

            public void handleResult(BaseResult<HashMap<String, String>> resultBean) {
                getView().hideLoadingDialog();
                // On success, a non-null map builds the same bundle as checkResultPage and opens
                // the confirmation page.
                if (getView().isSuccess(resultBean)) {
                    final HashMap<String, String> resultMap = resultBean.getResult();
                    if (resultMap != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(resultMap));
                        bundle.putParcelable("product", getProduct());
                        bundle.putString("product_id", getProductId());
                        getView().startActivity(OrderConfirmGnhActivity.class, bundle);
                    }
                    // The bind-card dialog is dismissed on any successful response, even when the
                    // map is null and no page opens.
                    dismissBindCardDialog();
                } else {
                    // Unsuccessful responses go to the base class's handleErrorCode with the
                    // result, code, description and product.
                    handleErrorCode(resultBean.getResult(), resultBean.getResponseCode(), resultBean.getResponseDesc(), getProduct());
                }
            }
        });
    }
}
