/*
 * Declares the two halves of an MVP contract for the loan API screens: IApiView, which extends
 * BaseView and receives results, and IApiPresenter, which issues requests. Every presenter method
 * returns void, so a presenter sends each request and later hands the response to a view callback
 * instead of returning it. Responses reach the view wrapped in BaseResult for single objects or in
 * BaseResultListNoPage for lists, and many carry a HashMap<String, String> as payload; showError
 * also receives a type string alongside its result. Every presenter parameter is a String apart
 * from submitProduct's Product and submitActivityApplication's ActivityBean, so values such as
 * page numbers and page sizes arrive as text and any parsing or validation falls to the
 * implementation.
 */
package com.iot.glb.ui.loan.api;

import com.iot.glb.base.mvp.BaseView;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;

import java.util.HashMap;

/**
 * 统一 API MVP 契约接口
 * <p>
 * 定义贷款子模块 API 调用的 View 接口和 Presenter 接口。
 */
public interface ApiContract {

    // ==================== View 接口 ====================

    /**
     * 贷款 API 视图接口
     */
    interface IApiView extends BaseView {

        /**
         * 产品加载成功回调
         */
        void onProductLoaded(BaseResult<ApiProduct> result);

        /**
         * 通用数据加载成功回调，附带类型标识
         */
        void showError(BaseResult<HashMap<String, String>> result, String type);

        /**
         * 信用卡列表查询成功回调
         */
        void onCardListLoaded(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> result);

        /**
         * 签名数据加载成功回调
         */
        void onSignLoaded(BaseResult<JimuheziSign> result);

        /**
         * 条目列表加载成功回调
         */
        void onItemListLoaded(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

        /**
         * 申请/提交操作结果回调
         */
        void onSubmitResult(BaseResult<HashMap<String, String>> result);

        /**
         * 卡片列表更新回调
         */
        void onCardListUpdated(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> result);

        /**
         * 状态查询结果回调
         */
        void onStatusChecked(BaseResult<HashMap<String, String>> result);

        /**
         * 还款操作结果回调
         */
        void onRefundResult(BaseResult<HashMap<String, String>> result);

        /**
         * 取消操作结果回调
         */
        void onCancelResult(BaseResult<HashMap<String, String>> result);

        /**
         * 更新操作结果回调
         */
        void onUpdateResult(BaseResult<HashMap<String, String>> result);

        /**
         * 验证操作结果回调
         */
        void onVerifyResult(BaseResult<HashMap<String, String>> result);

        /**
         * 删除操作结果回调
         */
        void onDeleteResult(BaseResult<HashMap<String, String>> result);

        /**
         * 续费操作结果回调
         */
        void onRenewResult(BaseResult<HashMap<String, String>> result);
    }

    // ==================== Presenter 接口 ====================

    /**
     * 贷款 API Presenter 接口
     */
    interface IApiPresenter {

        /**
         * Takes only an id string and returns nothing, so whatever it loads can reach the screen
         * only through one of the IApiView callbacks. Several callbacks share identical signatures
         * (onCardListLoaded and onCardListUpdated, and the many taking BaseResult<HashMap<String,
         * String>>), so the view cannot tell from the argument type alone which request produced a
         * result, and an implementation must stay consistent about which callback it invokes. How
         * a null or empty id is treated is left to the implementing presenter.
         */
        void fetchDetail(String id);

        /**
         * 提交产品
         *
         * @param product 产品
         */
        void submitProduct(Product product);

        /**
         * 按 ID 和类型获取数据
         *
         * @param id         ID
         * @param apiType    API 类型标识
         */
        void fetchByIdAndType(String id, String apiType);

        /**
         * 提交表单
         *
         * @param id         ID
         * @param apiType    API 类型标识
         * @param tag        额外参数
         */
        void loadProductDetail(String id, String apiType, String tag);

        /**
         * 提交申请（姓名+电话）
         */
        void submitApplication(String id, String name, String phone, String tag);

        /**
         * 提交申请（附带活动信息）
         */
        void submitActivityApplication(String id, String name, String phone, String tag, ActivityBean activity);

        /**
         * 提交活动申请
         */
        void submitApplicationDetail(String name, String phone, String idCard, String wechat, String tag);

        /**
         * 提交申请（完整版）
         */
        void submitApplicationFull(String name, String idCard, String cellphone, String carNumber, String tag1, String tag2);

        /**
         * 提交贷款申请表单
         */
        void submitLoanRequest(String name, String idCard, String cellphone, String carNumber, String tag1, String tag2, String tag3, String tag4);

        /**
         * 查询产品
         */
        void queryProduct(String id);

        /**
         * 查询订单
         */
        void queryOrder(String apiType, String orderId);

        /**
         * 查询记录
         */
        void queryRecords(String activityName, String status, String pageNo);

        /**
         * 查询记录详情
         */
        void queryRecordsDetail(String channelName, String productName, String pageNo, String pageSize);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId, String orderNo);

        /**
         * 取消订单（带原因）
         */
        void cancelOrderWithReason(String orderId, String orderNo, String cancelReason);
    }
}
