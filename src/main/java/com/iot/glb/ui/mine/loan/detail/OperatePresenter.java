/*
 * Drives a loan-detail operation screen: each public method starts one network call through
 * HttpRequestUtils and routes its reply back to the view. Every method except loadOperateInfo
 * first asks the view for showLoading3 when a view is present, then passes the caller's arguments
 * plus the view's context and tag to a request helper. On success the listener hides the indicator
 * and hands the whole result, unexamined, to one show method of the view. On failure it hides the
 * indicator and shows the fixed failure message as a toast. The presenter keeps no state besides
 * the view held by BasePresenter, so the methods share nothing but that view.
 */
package com.iot.glb.ui.mine.loan.detail;

import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;

import java.util.HashMap;

/**
 * Implements the presenter side of OperateContract; the view given to the constructor goes to
 * BasePresenter, which supplies both the view field and getView() that this class reads.
 */
public class OperatePresenter extends BasePresenter<OperateContract.MineLoanDetailView> implements OperateContract.IMineLoanDetailPresenter{
    public OperatePresenter(OperateContract.MineLoanDetailView view) {
        // Only stores the view through the base class; no request is made until one of the methods
        // below is called.
        super(view);
    }

    /**
     * Requests loadGongfudaiJumpUrl for producttag and routes the reply map to showCheckResult; on
     * failure only the short toast appears.
     */
    @Override
    public void loadDetail(String producttag) {
        if (view != null) {
            // Shown before the request is sent so the indicator covers the whole round trip; each
            // callback path below hides it again.
            view.showLoading3();
        }
        // The view's context and tag go with every request and are read here, before sending, so
        // the view must be attached when this method is called.
        HttpRequestUtils.loadGongfudaiJumpUrl(producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        // Checked again inside the callback because the reply arrives after this
                        // method has returned, and the view may be gone by then.
                        if (getView() != null) {
                            // The indicator is hidden first, so it is already gone when the view
                            // handles the result.
                            getView().hideLoading();
                            // The whole BaseResult is passed on; any success flag or error code
                            // inside it is left to the view to judge.
                            getView().showCheckResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            // Only the fixed message is shown; the exception itself is neither
                            // read nor passed to the view.
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Sends id, producttag and repaymentId through loadYongqinabaoRepay and routes the reply map
     * to showExtensionResult.
     */
    @Override
    public void requestExtension(String id, String producttag, String repaymentId) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadYongqinabaoRepay(id, producttag, repaymentId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showExtensionResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Posts producttag, orderid, content and source through loadSuggest; the reply map goes to
     * showRefundResult.
     */
    @Override
    public void checkStatus(String producttag, String orderid, String content, String source) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadSuggest(producttag, orderid, content, source, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showRefundResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Passes the six card and contact fields unchanged to loadBankSendMessage and shows the reply
     * through showVerifyResult. No field is checked here, so empty or null values reach the
     * request helper as given.
     */
    @Override
    public void submitContract(String cardtype, String producttag, String cardno, String bankname, String phone, String address) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBankSendMessage(cardtype, producttag, cardno, bankname, phone, address, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showVerifyResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Fetches an ApiProduct for productId, producttag and borrowtime via loadApiProductDetail and
     * gives the typed result to showProduct.
     */
    @Override
    public void uploadInfo(String productId, String producttag, String borrowtime) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadApiProductDetail(productId, producttag, borrowtime, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<ApiProduct>>() {
                    @Override
                    public void onRequestSuccess(final BaseResult<ApiProduct> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showProduct(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Calls loadProductSuggestData with producttag, position and type; the reply, a
     * BaseResultListNoPage typed by a string map and Product, is passed whole to showProductList.
     */
    @Override
    public void submitFeedback(String producttag, String position, String type) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadProductSuggestData(producttag, position, type, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, Product>>() {
                    @Override
                    public void onRequestSuccess(BaseResultListNoPage<HashMap<String, String>, Product> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showProductList(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Asks loadSimilarProductRecom for a single Product by producttag and shows it through
     * showProductDetail.
     */
    @Override
    public void loadProduct(String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadSimilarProductRecom(producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<Product>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<Product> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showProductDetail(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Sends orderNo and producttag through loadKuaiDaiContract; the reply map goes to
     * showCouponResult.
     */
    @Override
    public void loadSign(String orderNo, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadKuaiDaiContract(orderNo, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // The map is forwarded as is; which keys it carries is set by the
                            // helper's response and is not checked here.
                            getView().showCouponResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Takes the same arguments as loadSign but calls loadKuaiDaiSign and routes the reply to
     * showUpdateResult, so the view tells the two replies apart by which method receives them.
     */
    @Override
    public void queryStatus(String orderNo, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadKuaiDaiSign(orderNo, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showUpdateResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Passes card number, product tag, mobile, the entered code and the order id to
     * loadBindCardWithInputCode and hands the reply to showNoticeResult.
     */
    @Override
    public void submitRepayment(String cardno, String producttag, String mobile, String code, String orderId) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBindCardWithInputCode(cardno, producttag, mobile, code, orderId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNoticeResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Loads a MineLoanDetailOperateBean for id, drstate and producttag via
     * loadMineLoanDetailOperateList and gives it to showLoanDetail.
     */
    @Override
    public void submitApply(String id, String drstate, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadMineLoanDetailOperateList(id, drstate, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<MineLoanDetailOperateBean>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<MineLoanDetailOperateBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showLoanDetail(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // This failure path, like the one in cancelOperate, uses the long
                            // toast instead of the short one used by the other methods.
                            showLongToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Sends mobile, producttag and orderNo through loadWolaidaiBandcardMessage; the reply goes to
     * showSubmitResult.
     */
    @Override
    public void cancelOperate(String mobile, String producttag, String orderNo) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadWolaidaiBandcardMessage(mobile, producttag, orderNo, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showSubmitResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showLongToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Calls loadLianghuapaiBindCard with producttag and orderId and routes the reply to
     * showReminderResult.
     */
    @Override
    public void requestRefund(String producttag, String orderId) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadLianghuapaiBindCard(producttag, orderId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showReminderResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Takes the same two arguments as requestRefund but calls loadLianghuapaiRepay, with the reply
     * going to showDelayResult.
     */
    @Override
    public void loadRecords(String producttag, String orderId) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadLianghuapaiRepay(producttag, orderId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showDelayResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Posts operateUrl for userId via loadMineLoanUrl, tagged with the button item's own tag, and
     * returns the item with the string result. The item is final so that the anonymous listener
     * can capture it. For example, a button whose tag is T sends T with the request, and that same
     * button object comes back in showOperateResult.
     */
    @Override
    public void submitOperate(String operateUrl, String userId, final MineLoanDetailOperateBean.OperateBtnBean item) {
        if (view != null) {
            view.showLoading3();
        }
        // item.getTag() is read before sending, so a null item throws here and no request goes
        // out. Unlike the other helpers, this one takes the context as its first argument.
        HttpRequestUtils.loadMineLoanUrl(getView().getContext(), userId, operateUrl, item.getTag(),getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<String>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<String> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // The same item object that started the request is handed back
                            // alongside the result, so one show method can serve every button.
                            getView().showOperateResult(baseResult, item);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Calls loadYuanGongSendMessageDetail and routes the reply map to showPaymentResult. It starts
     * no loading indicator of its own, yet both of its callbacks call hideLoading.
     */
    @Override
    public void loadOperateInfo(String producttag, String orderId) {
        HttpRequestUtils.loadYuanGongSendMessageDetail(producttag, orderId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (view != null) {
                            getView().hideLoading();
                            getView().showPaymentResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Calls loadYuanGongApply with no activity and sends the reply list of ResultListItemBean to
     * showPagedRecords.
     */
    @Override
    public void confirmOperate(String money, String month, String producttag, String captcha) {
        if (view != null) {
            view.showLoading3();
        }
        // The null in the fifth position is the only difference from the request that
        // submitActivity builds; how the helper treats it is decided there.
        HttpRequestUtils.loadYuanGongApply(money, month, producttag, captcha, null, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>>() {
                    @Override
                    public void onRequestSuccess(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // The list reaches the view unchanged; no paging or filtering happens
                            // in this class.
                            getView().showPagedRecords(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Uses the same request helper as confirmOperate but forwards the caller's ActivityBean and
     * routes the reply to showRecordList, so the two flows reach the view through separate
     * methods.
     */
    @Override
    public void submitActivity(String money, String month, String producttag, String captcha, ActivityBean activityBean) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadYuanGongApply(money, month, producttag, captcha, activityBean, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>>() {
                    @Override
                    public void onRequestSuccess(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showRecordList(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Sends money, month, producttag and flowId to loadJimuheziApply and hands the JimuheziSign
     * result to showSignResult.
     */
    @Override
    public void submitLoan(String money, String month, String producttag, String flowId) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadJimuheziApply(money, month, producttag, flowId, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<JimuheziSign>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<JimuheziSign> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showSignResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (getView() != null) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Forwards the eight order fields to loadGongfudaiCreateOrderApply, with amounts passed as
     * strings exactly as given, and shows the reply via showCompleteResult. No amount is parsed or
     * compared here, so keeping them consistent is left to the callee.
     */
    @Override
    public void submitLoanApplication(String applyAmount, String period, String loanUse, String realAmount, String repayAmount, String contractAmount, String orderId, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadGongfudaiCreateOrderApply(applyAmount, period, loanUse, realAmount, repayAmount, contractAmount, orderId, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCompleteResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Sends captch, gnhUserId and producttag through loadGeinihuaInputMessageData; the reply goes
     * to showAgreementResult.
     */
    @Override
    public void submitCoupon(String captch, String gnhUserId, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        HttpRequestUtils.loadGeinihuaInputMessageData(captch, gnhUserId, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        // Success calls hideLoading in this callback, as the failure path below
                        // does.
                        if (view != null) {
                            getView().hideLoading();
                            getView().showAgreementResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }

    /**
     * Same request as submitCoupon. The result goes to showCancelResult instead, and as there,
     * both the success and failure paths call hideLoading.
     */
    @Override
    public void saveRecord(String captch, String gnhUserId, String producttag) {
        if (view != null) {
            view.showLoading3();
        }
        // A new listener is built on each call, so a reply to an earlier submitCoupon call is
        // never delivered to showCancelResult, even though both send the same request.
        HttpRequestUtils.loadGeinihuaInputMessageData(captch, gnhUserId, producttag, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> baseResult) {
                        if (view != null) {
                            getView().hideLoading();
                            getView().showCancelResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception msg) {
                        if (view != null) {
                            view.hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                }
        );
    }
}
