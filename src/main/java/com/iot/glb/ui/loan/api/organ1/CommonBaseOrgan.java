/*
 * Adds bank-card binding helpers on top of BaseOrgan for subclasses to call from their hooks.
 * showBindCard builds a BankCenterBean from a reply map and hands it to showBindCardDialog. That
 * method keeps one dialog per organ and forwards send-code and submit clicks to an
 * OnBindCardClickListener. sendBankSmsCode and dismissBindCardDialog act on that same dialog
 * field. onLoanResult opens a web page from a successful reply, checkIdentifyComplete gates
 * applying on three identify items, and bindCardWithInputCode wraps the binding request.
 */
package com.iot.glb.ui.loan.api.organ1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.GongfudaiBindCardDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Still abstract: the BaseOrgan hooks and getProductId remain for subclasses.
 */
public abstract class CommonBaseOrgan extends BaseOrgan {

    /**
     * Null until the first showBindCardDialog, then kept and reused; sendBankSmsCode touches it
     * only when it exists.
     */
    private GongfudaiBindCardDialog bindCardDialog;

    public CommonBaseOrgan(IOrganView view) {
        super(view);
    }

    /**
     * Does nothing for a null reply or map. Each of the eight keys read becomes the matching bean
     * field, and a missing key leaves that field null.
     */
    protected void showBindCard(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result, int countDown, OnBindCardClickListener cardClickListener) {
        if (result != null && result.getResult() != null) {
            HashMap<String, String> mapResult = result.getResult();
            new BankCenterBean();
            BankCenterBean card = new BankCenterBean();
            card.setCardno(mapResult.get("cardNo"));
            card.setAddress(mapResult.get("address"));
            card.setLogo(mapResult.get("logo"));
            card.setBankname(mapResult.get("bankName"));
            card.setCardtype(mapResult.get("cardType"));
            card.setName(mapResult.get("name"));
            card.setMobile(mapResult.get("mobile"));
            card.setGnh_user_id(mapResult.get("gnh_user_id"));
            showBindCardDialog(card, countDown, cardClickListener);
        }
    }

    /**
     * 多银行卡绑定弹框
     *
     * @param bankCenterBean
     * @param cardClickListener
     */
    protected void showBindCardDialog(final BankCenterBean bankCenterBean, int countDown, final OnBindCardClickListener cardClickListener) {
        // The first call creates, shows and arms the dialog and logs one band_card_page view.
        // Later calls stop any running countdown, set the new length and reshow the dialog if
        // hidden, without logging.
        if (bindCardDialog == null) {
            bindCardDialog = new GongfudaiBindCardDialog(getView().getContext());
            bindCardDialog.show();
            bindCardDialog.setCountDownSeconds(countDown);
            getView().loadStatic(ClickBtNameAndvalue.band_card_page.getCode(),
                    getView().getPageUrl()==null?"":getView().getPageUrl().get("title") +
                            "_" + ClickBtNameAndvalue.band_card_page.getName(),
                    "",getProductId());
        } else {
            bindCardDialog.stopCountDown();
            bindCardDialog.setCountDownSeconds(countDown);
            if (!bindCardDialog.isShowing()) {
                bindCardDialog.show();
            }

        }
        // With a null bean the dialog shows no card, and send and submit only toast asking to add
        // a card.
        if (bankCenterBean != null) {
            bindCardDialog.showBankCard(bankCenterBean.getLogo(), bankCenterBean.getBankname(), bankCenterBean.getName(), bankCenterBean.getCardno());
            bindCardDialog.showCodeTips(bankCenterBean.getMobile());
        }
        // Listeners are set on every call, bound to this call's bean and listener.
        bindCardDialog.setSendCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCenterBean == null) {
                    getView().showToastShort("请添加银行卡后再操作!");
                } else {
                    if (cardClickListener != null) {
                        // Sending the code is left to the listener; sendBankSmsCode is the helper
                        // for it.
                        cardClickListener.onCardInfoClick(v, bankCenterBean);
                    }
                    getView().loadStatic(ClickBtNameAndvalue.get_bankCard_code.getCode(),
                            getView().getPageUrl()==null?"":getView().getPageUrl().get("title") +
                                    "_" + ClickBtNameAndvalue.get_bankCard_code.getName(),
                            "",getProductId());
                }

            }
        });
        bindCardDialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCenterBean == null) {
                    getView().showToastShort("请添加银行卡后再操作!");
                } else {
                    // Empty input toasts that the code cannot be empty; otherwise the submit is
                    // logged and the text handed to onCodeSubmitClick.
                    if (!TextUtils.isEmpty(bindCardDialog.getInputText())) {
                        getView().loadStatic(ClickBtNameAndvalue.band_card_submit_bt.getCode(),
                                getView().getPageUrl()==null?"":getView().getPageUrl().get("title") +
                                        "_" + ClickBtNameAndvalue.band_card_submit_bt.getName(),
                                "",getProductId());
                        if (cardClickListener != null) {
                            cardClickListener.onCodeSubmitClick(v, bindCardDialog.getInputText());
                        }
                    } else {
                        getView().showToastShort("验证码不能为空!");
                    }
                }
            }
        });
        bindCardDialog.setInsteadCardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching cards opens BankCenterActivity for a result under request code 1, with
                // the current product and product id.
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", getProduct());
                bundle.putString("product_id", getProductId());
                getView().startActivityNeedResult(BankCenterActivity.class, bundle, 1);
            }
        });
        bindCardDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindCardDialog.isShowing()) {
                    bindCardDialog.dismiss();
                }
            }
        });
    }

    /**
     * 发送手机号验证码
     *
     * @param bankCenterBean
     */

    protected void sendBankSmsCode(final BankCenterBean bankCenterBean) {
        // Request fields come from the bean: card type, card number, mobile, the bank name as bank
        // code and the address field as user id. The product id is this organ's.
        String card_type = bankCenterBean.getCardtype();
        String product_id = getProductId();
        String card_num = bankCenterBean.getCardno();
        String bankCode = bankCenterBean.getBankname();
        final String gnh_phone = bankCenterBean.getMobile();
        String gnh_user_id = bankCenterBean.getAddress();
        getView().showLoadingDialog();
        HttpRequestUtils.loadBankSendMessage(card_type, product_id, card_num, bankCode, gnh_phone, gnh_user_id, getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleBankSmsResult((BaseResult<HashMap<String, String>>) o);
            }

            public void handleBankSmsResult(BaseResult<HashMap<String, String>> result) {
                getView().hideLoadingDialog();
                // When the dialog exists, success starts its countdown and toasts the phone
                // number, while failure stops it and toasts the server text. A network failure
                // only hides loading.
                boolean success = getView().isSuccess(result);
                if (bindCardDialog != null) {
                    if (success) {
                        bindCardDialog.startCountDown();
                        getView().showToastShort("验证码已经发送到" + gnh_phone + ",请注意查收!");
                    } else {
                        bindCardDialog.stopCountDown();
                        getView().showToastShort(result.getResponseDesc());
                    }
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
            }
        });
    }

    /**
     * 关闭绑定银行卡的对话框
     */
    protected void dismissBindCardDialog() {
        // Dismisses without clearing the field, so the next showBindCardDialog reuses it.
        if (bindCardDialog != null) {
            bindCardDialog.dismiss();
        }
    }

    /**
     * 处理申请完成
     *
     * @param result
     */
    public void onLoanResult(BaseResult<HashMap<String, String>> result) {
        // A success with a reply map opens LittleLoanJumpActivity for a result under code 24. It
        // passes a ProductNew whose company holds result_url and whose name holds title. A failure
        // toasts the server description.
        if (getView().isSuccess(result)) {
            if (result != null && result.getResult() != null) {
                Bundle bundle = new Bundle();
                ProductNew product = new ProductNew();
                product.setCompany(result.getResult().get("result_url"));
                product.setName(result.getResult().get("title"));
                bundle.putParcelable("product", product);
                getView().startActivityNeedResult(LittleLoanJumpActivity.class, bundle, 24);
            }
        } else {
            getView().showToastShort(result.getResponseDesc());
        }
    }

    /**
     * 检查是否认证
     *
     * @param identifyHomes
     */
    public boolean checkIdentifyComplete(List<IdentifyHome> identifyHomes) {
        // Visits every item in the sections of every non-null home; only tags jbxx, smrz and
        // sjyys_mx are checked, and each must have state "1" or "0". The first that fails toasts
        // its message and returns false, so an smrz item in state "2" gives the real-name toast.
        // The list itself must be non-null.
        for (IdentifyHome identifyHome : identifyHomes) {
            if (identifyHome != null && identifyHome.getSections() != null) {
                for (IdentifyItem identifyItem : identifyHome.getSections()) {
                    if ("jbxx".equals(identifyItem.getTag())) {
                        if (!("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState()))) {
                            getView().showToastShort("请先完成基本信息");
                            return false;
                        }
                    }
                    if ("smrz".equals(identifyItem.getTag())) {
                        if (!("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState()))) {
                            getView().showToastShort("请先完成实名认证");
                            return false;
                        }
                    }
                    if ("sjyys_mx".equals(identifyItem.getTag())) {
                        if (!("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState()))) {
                            getView().showToastShort("请先完成手机运营商");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    protected void bindCardWithInputCode(String id_card, String card_no, String mobile,String user,
                                         String code, LoadRequestController.OnRequestListener<BaseResult<HashMap<String,String>>> callBack){
        // Shows loading but never hides it, so callBack must hide it when the request ends. code
        // goes second to the request, ahead of card number, mobile and user.
        getView().showLoadingDialog();
        HttpRequestUtils.loadBindCardWithInputCode(id_card, code, card_no, mobile, user,
                getView().getContext(), getView().getToken(), callBack);
    }

    /**
     * Receives clicks from the bind-card dialog: onCardInfoClick for send-code with a non-null
     * bean, and onCodeSubmitClick for submit with non-empty text.
     */
    public interface OnBindCardClickListener {
        void onCardInfoClick(View view, BankCenterBean bankCenterBean);

        void onCodeSubmitClick(View view, String code);
    }
}
