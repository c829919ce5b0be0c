/*
 * Drives the loan flow for the GFD product id: an identity item tagged KEY_ZMXY_GFD fetches a jump
 * URL, an ALTER_BUTTON status starts applyLoan, and result pages open GongfudaiOrderApplyActivity.
 * When a result page arrives with tag "1100", its result map is kept in loanInfo and a bind-card
 * dialog is shown with this class as listener. Picking a card sends an SMS code, and submitting
 * the code binds the card using the saved card number, mobile and user id. checkResultPageWithTag
 * must therefore run before onCodeSubmitClick.
 */
package com.iot.glb.ui.loan.api.organ1.gfd;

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
import com.iot.glb.ui.loan.api.organ.gongfudai.GongfudaiOrderApplyActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.ui.loan.api.organ1.OrganKey;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.HashMap;

public class GFDOrgan extends CommonBaseOrgan implements CommonBaseOrgan.OnBindCardClickListener {
    public GFDOrgan(IOrganView organView) {
        super(organView);
    }

    /**
     * Set by every checkResultPageWithTag call, before the tag test, and read by
     * onCodeSubmitClick; it stays null until that first call.
     */
    private HashMap<String,String> loanInfo;

    @Override
    public String getProductId() {
        return OrganKey.ORGAN_GFD;
    }

    @Override
    public boolean isSupportedTag(String tag) {
        return OrganKey.ORGAN_GFD.equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        if(OrganKey.KEY_ZMXY_GFD.equals(identifyItem.getTag())){
            // Because the ternary binds looser than +, a null page-url map yields an empty label
            // rather than "_" plus the button name; otherwise the label is the page title, then
            // "_", then the name.
            getView().loadStatic(ClickBtNameAndvalue.zmxy_entrance_bt.getCode(), getView().getPageUrl()==null?"":getView().getPageUrl().get("title")+"_"+ ClickBtNameAndvalue.zmxy_entrance_bt.getName(), "", getProductId());
            loadJumpUrl(getProductId());
            return true;
        }
        return false;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        if(OrganKey.ALTER_BUTTON.equals(loanStatus.getCode())){
            applyLoan(null,null,getProduct(),null,null);
            return true;
        }
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> response) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("product",getProduct());
        bundle.putString("product_id",getProductId());
        getView().startActivity(GongfudaiOrderApplyActivity.class, bundle);
        return true;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> response) {
        loanInfo = response.getResult();
        if("1100".equals(tag)){
            // Only tag "1100" shows the dialog; other tags still update loanInfo but return false.
            showBindCard(response,120,this);
            return true;
        }

        return false;
    }

    @Override
    public void onCodeSubmitClick(View view, String code) {
        // Reads cardNo, mobile and gnh_user_id from the saved result map; a missing key passes
        // null to the bind call.
        bindCardWithInputCode(loanInfo.get("cardNo"), loanInfo.get("mobile"), code, loanInfo.get("gnh_user_id"), getProductId(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleResult((BaseResult<HashMap<String, String>>)o);
            }

            // Hides the loading dialog first in both branches. On success it opens the order
            // screen and then closes the bind-card dialog; otherwise the result, code and
            // description go to handleErrorCode.
            public void handleResult(BaseResult<HashMap<String, String>>loanResult ){
                getView().hideLoadingDialog();
                if(getView().isSuccess(loanResult)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product",getProduct());
                    bundle.putString("product_id",getProductId());
                    getView().startActivity(GongfudaiOrderApplyActivity.class, bundle);
                    dismissBindCardDialog();
                }else{
                    handleErrorCode(loanResult.getResult(), loanResult.getResponseCode(), loanResult.getResponseDesc(), getProduct());
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void onCardInfoClick(View view, BankCenterBean cardInfo) {
        sendBankSmsCode(cardInfo);
    }

    public void loadJumpUrl(String productid){
        getView().showLoadingDialog();
        // The dialog shown above is hidden on both success and failure; success hands the response
        // to onLoanResult, and failure shows a long toast.
        HttpRequestUtils.loadGongfudaiJumpUrl(productid, getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleResult((BaseResult<HashMap<String, String>>)o);
            }

            public void handleResult(BaseResult<HashMap<String, String>> response) {
                getView().hideLoadingDialog();
                onLoanResult(response);
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastLong("加载失败");
            }
        });
    }
}
