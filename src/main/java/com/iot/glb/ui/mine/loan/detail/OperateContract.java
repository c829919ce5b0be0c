/*
 * Declares the contract between the loan detail screen and its presenter. The presenter interface
 * lists the requests the screen can issue, each taking strings and, in two cases, a bean. The view
 * interface lists callbacks that receive wrapped server results. Neither nested interface has an
 * access modifier, so only types in this package can implement or call them. No request is bound
 * to a particular callback here; that pairing comes from whatever implements the presenter.
 */
package com.iot.glb.ui.mine.loan.detail;

import com.iot.glb.base.mvp.BaseView;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;

import java.util.HashMap;

public class OperateContract {

    /**
     * Every method returns void, so results come back through callbacks rather than return values.
     */
    interface IMineLoanDetailPresenter {

        void loadDetail(String producttag);

        void loadOperateInfo(String producttag, String orderId);

        /**
         * Argument order varies between methods. For example, producttag comes first in
         * loadOperateInfo but last in submitApply. Every argument is a String, so a swapped pair
         * still compiles.
         */
        void submitOperate(String operateUrl, String userId, MineLoanDetailOperateBean.OperateBtnBean item);

        void submitApply(String id, String drstate, String producttag);

        void submitLoan(String money, String month, String producttag, String flowId);

        /**
         * money, month and producttag come in the same order as in submitLoan; captcha and
         * activityBean follow.
         */
        void submitActivity(String money, String month, String producttag, String captcha, ActivityBean activityBean);

        void submitRepayment(String cardno, String producttag, String mobile, String code, String orderId);

        void submitContract(String cardtype, String producttag, String cardno, String bankname, String phone, String address);

        void submitLoanApplication(String applyAmount, String period, String loanUse, String realAmount, String repayAmount, String contractAmount, String orderId, String producttag);

        void loadProduct(String producttag);

        /**
         * orderNo comes before producttag here and in loadSign, the reverse of requestRefund and
         * loadRecords, where producttag leads the order id.
         */
        void queryStatus(String orderNo, String producttag);

        void cancelOperate(String mobile, String producttag, String orderNo);

        /**
         * Takes the same first three arguments as submitActivity, with captcha fourth but no
         * ActivityBean.
         */
        void confirmOperate(String money, String month, String producttag, String captcha);

        void loadSign(String orderNo, String producttag);

        void uploadInfo(String productId, String producttag, String borrowtime);

        void checkStatus(String producttag, String orderid, String content, String source);

        void loadRecords(String producttag, String orderId);

        /**
         * Has the same parameter list as submitCoupon, so the two differ only by name.
         */
        void saveRecord(String captch, String gnhUserId, String producttag);

        void requestRefund(String producttag, String orderId);

        void requestExtension(String id, String producttag, String repaymentId);

        void submitFeedback(String producttag, String position, String type);

        void submitCoupon(String captch, String gnhUserId, String producttag);
    }

    /**
     * Extends BaseView, so implementers must also provide whatever that base declares.
     */
    interface MineLoanDetailView extends BaseView {

        void showLoanDetail(BaseResult<MineLoanDetailOperateBean> result);

        /**
         * Unlike the other callbacks, this one also receives the button bean, matching the item
         * argument of submitOperate.
         */
        void showOperateResult(BaseResult<String> result, MineLoanDetailOperateBean.OperateBtnBean operate);

        void showSubmitResult(BaseResult<HashMap<String, String>> result);

        void showProduct(BaseResult<ApiProduct> result);

        /**
         * Has the same parameter type as showPagedRecords; only the choice of method tells the two
         * results apart.
         */
        void showRecordList(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

        void showPagedRecords(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

        void showProductList(BaseResultListNoPage<HashMap<String, String>, Product> productList);

        void showSignResult(BaseResult<JimuheziSign> result);

        void showProductDetail(BaseResult<Product> result);

        void showAgreementResult(BaseResult<HashMap<String, String>> result);

        void showPaymentResult(BaseResult<HashMap<String, String>> result);

        /**
         * Fourteen callbacks, among them showSubmitResult, showAgreementResult and
         * showPaymentResult, take the identical BaseResult<HashMap<String, String>> type, so the
         * compiler cannot catch a call to the wrong one, and their results arrive as plain string
         * maps.
         */
        void showCancelResult(BaseResult<HashMap<String, String>> result);
        void showUpdateResult(BaseResult<HashMap<String, String>> result);
        void showNoticeResult(BaseResult<HashMap<String, String>> result);
        void showVerifyResult(BaseResult<HashMap<String, String>> result);
        void showCheckResult(BaseResult<HashMap<String, String>> result);
        void showDelayResult(BaseResult<HashMap<String, String>> result);
        void showReminderResult(BaseResult<HashMap<String, String>> result);
        void showCouponResult(BaseResult<HashMap<String, String>> result);
        void showExtensionResult(BaseResult<HashMap<String, String>> result);
        void showRefundResult(BaseResult<HashMap<String, String>> result);
        void showCompleteResult(BaseResult<HashMap<String, String>> result);
    }

}
