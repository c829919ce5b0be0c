/*
 * Handles the jmhz product's authorisation and re-apply steps. Three identify-item tags each log a
 * click statistic, then fetch a redirect URL that openRedirectPage opens in LittleLoanJumpActivity
 * for result. A loan status with code "alter_button" re-submits the application using the base
 * class's amount and period. On success it opens JmhzSignActivity with the returned signing data.
 * The two result-page checks and handleActivityResult return false.
 */
package com.iot.glb.ui.loan.api.organ1.jmhz;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ.jmhz.JmhzSignActivity;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.HashMap;

public class JMHZOrgan extends CommonBaseOrgan {
    public JMHZOrgan(IOrganView view) {
        super(view);
    }

    /**
     * The three cases differ only in which ClickBtNameAndvalue entry is logged. The statistic
     * label is the page title joined to the button name with "_", or empty when the view has no
     * page URL map. Unknown tags return false.
     */
    @Override
    public boolean checkIdentifyItem(IdentifyItem identifyItem) {
        switch (identifyItem.getTag()) {
            case "sjyys_jmhz":
                getView().loadStatic(ClickBtNameAndvalue.yys_entrance_bt.getCode(), getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") + "_" + ClickBtNameAndvalue.yys_entrance_bt.getName(), "", getProductId());
                requestSignUrl();
                return true;
            case "hkyk_jmhz":
                getView().loadStatic(ClickBtNameAndvalue.repay_money_bankcard.getCode(), getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") + "_" + ClickBtNameAndvalue.repay_money_bankcard.getName(), "", getProductId());
                requestSignUrl();
                return true;
            case "zmxy_jmhz":
                getView().loadStatic(ClickBtNameAndvalue.zmxy_entrance_bt.getCode(), getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") + "_" + ClickBtNameAndvalue.zmxy_entrance_bt.getName(), "", getProductId());
                requestSignUrl();
                return true;
        }
        return false;
    }

    /**
     * Only "alter_button" is claimed. The retry runs asynchronously, so true is returned before
     * its response arrives.
     */
    @Override
    public boolean checkLoanStatus(ApplyLoanStatus loanStatus) {
        if ("alter_button".equals(loanStatus.getCode())) {
            retryApply();
            return true;
        }
        return false;
    }

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    @Override
    public String getProductId() {
        return "jmhz";
    }

    @Override
    public boolean isSupportedTag(String productId) {
        return "jmhz".equals(productId);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    //    重新申请获取签字信息然后 跳转到签字页面
    private void retryApply() {
        getView().showLoadingDialog();
        // The fourth argument is an empty string. A failure hides the dialog and toasts. An
        // unsuccessful response only hides the dialog.
        HttpRequestUtils.loadJimuheziApply(getAmount(), getPeriod(), getProductId(), "", getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                handleResult((BaseResult) data);
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastShort("加载失败");
            }

            public void handleResult(BaseResult<JimuheziSign> resultBean) {
                getView().hideLoadingDialog();
                if (getView().isSuccess(resultBean)) {
                    openSignActivity(resultBean);
                }
            }
        });
    }

    /**
     * Does nothing when the response carries no sign data. The product is bundled next to the
     * serializable sign object.
     */
    private void openSignActivity(BaseResult<JimuheziSign> resultBean) {
        JimuheziSign resultMap = resultBean.getResult();
        if (resultMap != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("jmhz_sign", resultMap);
            bundle.putParcelable("product", getProduct());
            getView().startActivity(JmhzSignActivity.class, bundle);
        }
    }

    //获取积木盒子的 跳转 url
    private void requestSignUrl() {
        getView().showLoadingDialog();
        // The argument order differs from loadJimuheziApply: here the product id comes first,
        // before amount and period.
        HttpRequestUtils.loadGetJimuheziUrl(getProductId(), getAmount(), getPeriod(), getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                handleResult((BaseResult) data);
            }

            @Override
            public void onRequestFail(Exception e) {
                // This failure path checks getView() for null before using it; the success path
                // does not.
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().showToastShort("加载失败");
                }

            }

            public void handleResult(BaseResult<HashMap<String, String>> resultBean) {
                getView().hideLoadingDialog();
                openRedirectPage(resultBean);
            }
        });
    }

    /**
     * Opens nothing unless the response succeeded and holds "redirectURL". The URL travels in the
     * ProductNew company field and the page title in its name. Status "4", "5" and "6" choose
     * carrier authorisation, bank card verification and Zhima authorisation titles. Any other
     * status, or none, falls back to a generic data-authorisation title. Example: {redirectURL=U,
     * status=5} gives company U with the bank card title.
     */
    private void openRedirectPage(BaseResult<HashMap<String, String>> resultBean) {
        if (getView().isSuccess(resultBean)) {
            HashMap<String, String> resultMap = resultBean.getResult();
            if (resultMap != null) {
                if (resultMap.containsKey("redirectURL")) {
                    ProductNew pn = new ProductNew();
                    pn.setCompany(resultMap.get("redirectURL"));
                    if (resultMap.containsKey("status")) {
                        String status = resultMap.get("status");
                        if ("4".equals(status)) {
                            pn.setName("手机运营商授权");
                        } else if ("5".equals(status)) {
                            pn.setName("银行卡认证");
                        } else if ("6".equals(status)) {
                            pn.setName("芝麻授权");
                        } else {
                            pn.setName("数据授权");
                        }
                    } else {
                        pn.setName("数据授权");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", pn);
                    // Started for result with request code 22, while this organ's
                    // handleActivityResult returns false for every code.
                    getView().startActivityNeedResult(LittleLoanJumpActivity.class, bundle, 22);
                }
            }
        }
    }
}
