/*
 * Handles the tag "xykd" by routing the user to credit card screens. checkIdentifyItem records an
 * entrance click for one of two identify tags and, once the basic steps are complete, loads bound
 * cards of bank type "2" or "1", then opens a card chooser or, when none are bound, an add card
 * screen. checkLoanStatus instead reloads type "2" cards and opens CreditCardChooseActivity. The
 * identifyItem and bankType fields carry state from the identify check to the screen launch in the
 * request callback.
 */
package com.iot.glb.ui.loan.api.organ1.xykd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ.xiaoying.BankCardAddActivity;
import com.iot.glb.ui.loan.api.organ.xiaoying.CreditCardChooseActivity;
import com.iot.glb.ui.loan.api.organ.xiaoying.XiaoyingBankChooseActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.HashMap;

public class XYKDOrgan extends CommonBaseOrgan {

    public XYKDOrgan(IOrganView orderView) {
        super(orderView);
    }

    /**
     * Set on every checkIdentifyItem call, even for unhandled tags, and later passed as
     * "UserIdentify" to the chooser or add card screen.
     */
    private IdentifyItem identifyItem;

    /**
     * Holds "2" or "1" from the last handled tag; showCreditCardChoice reads it when the request
     * returns, while retryApply neither sets nor reads it.
     */
    private String bankType;

    @Override
    public boolean isSupportedTag(String tag) {
        return "xykd".equals(tag);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of requests 23 and 17 started below are not read here; this returns false for
        // every code.
        return false;
    }

    /**
     * Handles "credit_card_xykd" with bank type "2" and "skyk_xykd" with bank type "1"; any other
     * tag returns false. Each handled tag loads the bank cards only once checkIdentifyComplete
     * finds the basic info, real-name and carrier steps done.
     */
    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        boolean isHandled = false;
        this.identifyItem = identifyItem;
        // A switch on a String throws NullPointerException when getTag() returns null.
        switch (identifyItem.getTag()) {
            case "credit_card_xykd":
                // The label is "" when the page URL map is null, otherwise title + "_" + button
                // name, because the conditional operator binds looser than the + operators.
                getView().loadStatic(ClickBtNameAndvalue.credit_entrance_bt.getCode(),
                        getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") + "_"
                        + ClickBtNameAndvalue.credit_entrance_bt.getName(), "", getProductId());
                // When the steps are incomplete no request is made, yet the tag still counts as
                // handled and true is returned.
                if (checkIdentifyComplete(getApiProduct().getApplyInfo())) {
                    bankType = "2";
                    loadBankCards(bankType);
                }
                isHandled = true;
                break;
            case "skyk_xykd":
                getView().loadStatic(ClickBtNameAndvalue.skyk_entrance_bt.getCode(),
                        getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") + "_"
                        + ClickBtNameAndvalue.skyk_entrance_bt.getName(), "", getProductId());
                if (checkIdentifyComplete(getApiProduct().getApplyInfo())) {
                    bankType = "1";
                    loadBankCards(bankType);
                }
                isHandled = true;
                break;
        }
        return isHandled;
    }

    @Override
    public boolean checkLoanStatus(ApplyLoanStatus applyLoanStatus) {
        // The status argument is ignored; every call reloads type "2" cards and returns true
        // regardless of the outcome.
        retryApply();
        return true;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String resultcode, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListResultBeanBaseResultListNoPage) {
        return false;
    }

    @Override
    public String getProductId() {
        return "xykd";
    }

    /**
     * Shows the loading dialog before requesting the bound cards for this product and the given
     * type; both callbacks hide it.
     */
    private void loadBankCards(String type) {
        getView().showLoadingDialog();
        HttpRequestUtils.loadBandCreditCardList(getProductId(), type, getView().getContext(), getView().getToken(),
                new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        // Unchecked cast: the listener hands back a plain Object, treated as a
                        // card list result.
                        handleResult((BaseResultListNoPage<HashMap<String, String>, CreditCardBean>) o);
                    }

                    public void handleResult(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> _data) {
                        getView().hideLoadingDialog();
                        showCreditCardChoice(_data);
                    }

                    @Override
                    public void onRequestFail(Exception ex) {
                        getView().hideLoadingDialog();
                        // On failure the user sees a short toast and no screen opens.
                        getView().showToastShort("加载失败");
                    }
                });
    }

    public void showCreditCardChoice(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> _data) {
        // A result that isSuccessListNoPage rejects opens nothing; the loading dialog is already
        // hidden by then.
        if (getView().isSuccessListNoPage(_data)) {
            ArrayList<CreditCardBean> creditCardBeanArrayList = _data.getResultList();
            // A non-empty list opens XiaoyingBankChooseActivity with the cards, amount, period,
            // bank type and identify item under request 23; a null or empty list opens
            // BankCardAddActivity under request 17 without card or loan fields.
            if (creditCardBeanArrayList != null && creditCardBeanArrayList.size() > 0) {
                Bundle b = new Bundle();
                b.putParcelableArrayList("creditcard", creditCardBeanArrayList);
                b.putParcelable("product", getProduct());
                b.putString("loan_money", getAmount());
                b.putString("loan_limit", getPeriod());
                b.putString("bank_type", bankType);
                b.putSerializable("UserIdentify", identifyItem);
                getView().startActivityNeedResult(XiaoyingBankChooseActivity.class, b, 23);
            } else {
                Bundle b = new Bundle();
                b.putParcelable("product", getProduct());
                b.putString("bank_type", bankType);
                b.putSerializable("UserIdentify", identifyItem);
                getView().startActivityNeedResult(BankCardAddActivity.class, b, 17);
            }
        }
    }

    /**
     * Unlike loadBankCards it always uses type "2", leaves bankType and identifyItem untouched,
     * and passes neither to the next screen.
     */
    public void retryApply() {
        getView().showLoadingDialog();
        HttpRequestUtils.loadBandCreditCardList(getProductId(), "2",
                getView().getContext(), getView().getToken(),
                new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        handleResult((BaseResultListNoPage<HashMap<String, String>, CreditCardBean>) o);
                    }

                    public void handleResult(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> _data) {
                        getView().hideLoadingDialog();
                        if (getView().isSuccessListNoPage(_data)) {
                            ArrayList<CreditCardBean> creditCardBeanArrayList = _data.getResultList();
                            if (creditCardBeanArrayList != null && creditCardBeanArrayList.size() > 0) {
                                Bundle b = new Bundle();
                                b.putParcelableArrayList("creditcard", creditCardBeanArrayList);
                                b.putString("loan_money", getAmount());
                                b.putString("loan_limit", getPeriod());
                                b.putParcelable("product", getProduct());
                                // Uses request code 23, the same as XiaoyingBankChooseActivity in
                                // showCreditCardChoice.
                                getView().startActivityNeedResult(CreditCardChooseActivity.class, b, 23);
                            } else {
                                // An empty or null list gives only a toast here, not the add card
                                // screen.
                                getView().showToastShort("绑定信用卡为空");
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(Exception ex) {
                        getView().hideLoadingDialog();
                        // Same failure handling as loadBankCards.
                        getView().showToastShort("加载失败");
                    }
                });
    }
}
