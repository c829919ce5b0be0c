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

/**
 * Holds the presenter and view contracts of the loan detail screen. Both interfaces are
 * package-private, so only classes in this package can implement or call them.
 */
public class OperateContract {

    interface IMineLoanDetailPresenter {

        void loadDetail(String id);

        void loadOperateInfo(String url, String id);

        /**
         * Argument order varies between methods. For example, submitOperate takes url then id, but
         * submitApply takes id then url. Every argument is a String, so a swapped pair still
         * compiles.
         */
        void submitOperate(String url, String id, MineLoanDetailOperateBean.OperateBtnBean operate);

        void submitApply(String id, String url, String body);

        void submitLoan(String url, String method, String name, String body);

        /**
         * name and method appear in the opposite order from submitLoan.
         */
        void submitActivity(String url, String name, String method, String tag, ActivityBean detail);

        void submitRepayment(String id, String bankNo, String name, String method, String quota);

        void submitContract(String url, String body, String tag, String method, String name, String description);

        void submitLoanApplication(String url, String body, String method, String name, String acc, String pwd, String quota, String pad);

        void loadProduct(String url);

        void queryStatus(String url, String lead);

        void cancelOperate(String id, String cancel, String quota);

        void confirmOperate(String url, String body, String id, String pwd);

        void loadSign(String url, String body);

        void uploadInfo(String url, String body, String method);

        void checkStatus(String method, String imei, String market, String channel);

        void loadRecords(String url, String market);

        void saveRecord(String id, String market, String channel);

        void requestRefund(String id, String key);

        void requestExtension(String id, String key, String content);

        void submitFeedback(String id, String key, String reason);

        void submitCoupon(String status, String id, String custom);
    }

    interface MineLoanDetailView extends BaseView {

        /**
         * Callbacks receive the whole BaseResult rather than unwrapped data, so the result status
         * reaches the view together with the payload.
         */
        void showLoanDetail(BaseResult<MineLoanDetailOperateBean> result);

        /**
         * Receives the same bean type that submitOperate takes, so a result can be matched to its
         * button.
         */
        void showOperateResult(BaseResult<String> result, MineLoanDetailOperateBean.OperateBtnBean operate);

        void showSubmitResult(BaseResult<HashMap<String, String>> result);

        void showProduct(BaseResult<ApiProduct> result);

        void showRecordList(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

        /**
         * Has the same signature as showRecordList. Only the method name tells the two apart.
         */
        void showPagedRecords(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

        void showProductList(BaseResultListNoPage<HashMap<String, String>, Product> productList);

        void showSignResult(BaseResult<JimuheziSign> result);

        void showProductDetail(BaseResult<Product> result);

        void showAgreementResult(BaseResult<HashMap<String, String>> result);

        void showPaymentResult(BaseResult<HashMap<String, String>> result);

        /**
         * These callbacks share one result type. Only the method name shows which request
         * finished.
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
