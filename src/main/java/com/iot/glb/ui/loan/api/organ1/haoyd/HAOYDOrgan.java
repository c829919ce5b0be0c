/*
 * Handles the haoyd product, whose only custom behaviour is opening a loan protocol. openProtocol
 * asks the server for protocol parameters by user id and loan id. The returned map is turned into
 * a query string on the given base URL and opened in LittleLoanJumpActivity. Every check method
 * returns false.
 */
package com.iot.glb.ui.loan.api.organ1.haoyd;

import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.organ1.CommonBaseOrgan;
import com.iot.glb.ui.loan.api.organ1.IOrganView;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;

import java.util.HashMap;
import java.util.Map;

public class HAOYDOrgan extends CommonBaseOrgan {
    public HAOYDOrgan(IOrganView view) {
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

    @Override
    public boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    @Override
    public boolean checkResultPageWithTag(String tag, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultPage) {
        return false;
    }

    /**
     * The Protocol argument is not used; only the two ids and the base URL reach the request.
     */
    @Override
    public void openProtocol(Protocol protocol, final String userId, final String loanId, final String baseUrl) {
        loadProtocolUrl(userId, loanId, baseUrl);
    }

    @Override
    public String getProductId() {
        return "haoyd";
    }

    @Override
    public boolean isSupportedTag(String productId) {
        return "haoyd".equals(productId);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The loading dialog is hidden in both callbacks. A failure shows a long toast, and a finished
     * response is handed to openProtocolPage.
     */
    public void loadProtocolUrl(String userId, String loanId, final String baseUrl) {
        getView().showLoadingDialog();
        HttpRequestUtils.loadHaoYiDaiProtocolUrl(userId, loanId, getProductId(), getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                handleResult((BaseResult) data);
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastLong("加载失败");
            }

            public void handleResult(BaseResult<HashMap<String, String>> resultBean) {
                getView().hideLoadingDialog();
                openProtocolPage(resultBean, baseUrl);

            }
        });
    }

    /**
     * Opens nothing unless the view reports success. Keys and values are appended as they are,
     * without encoding. Example: base "B" with {a=1, b=2} builds "B?a=1&b=2&", and the trailing
     * '&' is then removed; pair order follows HashMap iteration.
     */
    public void openProtocolPage(BaseResult<HashMap<String, String>> resultBean, String baseUrl) {
        if (getView().isSuccess(resultBean)) {
            StringBuffer buffer = new StringBuffer(baseUrl + "?");
            HashMap<String, String> resultMap = resultBean.getResult();
            for (Map.Entry<String, String> entry : resultMap.entrySet()) {
                buffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Assumes the map has at least one entry. With an empty map there is no '&',
            // lastIndexOf returns -1, and deleteCharAt throws.
            buffer.deleteCharAt(buffer.toString().lastIndexOf('&'));
            Bundle bundle = new Bundle();
            // The fixed Chinese category label and the finished URL are the only extras passed to
            // the jump page.
            bundle.putString("category", "贷款协议");
            bundle.putString("url", buffer.toString());
            // Started from the view's context with an explicit Intent, not through
            // getView().startActivity.
            Intent intent = new Intent(getView().getContext(), LittleLoanJumpActivity.class);
            intent.putExtras(bundle);
            getView().getContext().startActivity(intent);
        }
    }

}
