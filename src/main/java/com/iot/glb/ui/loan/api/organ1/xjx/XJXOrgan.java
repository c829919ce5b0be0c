/*
 * Handles the tag "xjx" through a card binding flow. checkResultPageWithTag stores the page result
 * and, for result code "1100", opens the shared bind card dialog with this organ as listener. The
 * dialog callbacks then send an SMS code for a chosen card or submit the typed code with details
 * read from the stored result.
 */
package com.iot.glb.ui.loan.api.organ1.xjx;

import android.content.Intent;
import android.view.View;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IDetailOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;

import java.util.HashMap;

public class XJXOrgan extends CommonBaseOrgan implements CommonBaseOrgan.OnBindCardClickListener {

    public XJXOrgan(IOrganView orderView) {
        super(orderView);
    }

    /**
     * Written on each checkResultPageWithTag call and read by onCodeSubmitClick, so a code submit
     * needs a non-null result stored first.
     */
    private HashMap<String, String> pageResult;

    @Override
    public boolean isSupportedTag(String tag) {
        return "xjx".equals(tag);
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
        // Stored before the code test, so even unhandled codes replace the earlier result.
        pageResult = resultListResultBeanBaseResultListNoPage.getResult();
        boolean isHandled = false;
        if ("1100".equals(resultcode)) {
            isHandled = true;
            // This organ goes in as the OnBindCardClickListener argument, tying the dialog to
            // onCodeSubmitClick and onCardInfoClick below.
            showBindCard(resultListResultBeanBaseResultListNoPage, 60, this);
        }
        return isHandled;
    }

    @Override
    public String getProductId() {
        return "xjx";
    }

    @Override
    public void onCodeSubmitClick(View v, String code) {
        // Card number, mobile and "gnh_user_id" come from the stored page map; a missing key
        // yields null from HashMap.get.
        bindCardWithInputCode(pageResult.get("cardNo"),
                pageResult.get("mobile"), code,
                pageResult.get("gnh_user_id"),
                getProductId(), new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult<HashMap<String, String>> result) {
                        getView().hideLoadingDialog();
                        if(getView().isSuccess(result)) {
                            // Refreshes the detail only when the view also implements
                            // IDetailOrgan.
                            if (getView() instanceof IDetailOrgan) {
                                ((IDetailOrgan)getView()).refreshDetail();
                            }
                            // The bind card dialog closes only on success; on error it stays open
                            // and handleErrorCode gets the result map, code, description and
                            // product.
                            XJXOrgan.this.dismissBindCardDialog();
                        } else {
                            handleErrorCode(result.getResult(), result.getResponseCode(), result.getResponseDesc()
                                    , getProduct());
                        }
                    }

                    @Override
                    public void onRequestFail(Exception ex) {
                        // A failed request only hides the loading dialog; no message is shown and
                        // the bind dialog stays open.
                        getView().hideLoadingDialog();
                    }
                }
        );
    }

    @Override
    public void onCardInfoClick(View v, BankCenterBean bankCenterBean) {
        sendBankSmsCode(bankCenterBean);
    }
}
