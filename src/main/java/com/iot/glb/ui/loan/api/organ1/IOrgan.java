/*
 * Contract the screens use to drive a product-specific loan flow: tag matching, identify and
 * status checks, applying, reply handling and activity results. BaseOrgan implements the flow
 * members and leaves getProductId, isSupportedTag, handleActivityResult and checkIdentifyItem to
 * subclasses.
 */
package com.iot.glb.ui.loan.api.organ1;

import android.content.Intent;

import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.ResultListItemBean;

import java.util.HashMap;

public interface IOrgan {
    String getProductId();

    boolean isSupportedTag(String tag);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    boolean checkIdentifyItem(IdentifyItem identifyItem);

    /**
     * Returns true when the status was handled; in BaseOrgan that means the SMS dialog was shown
     * or checkLoanStatus returned true.
     */
    boolean handleStatus(ApplyLoanStatus applyStatus, String amount, String period, Product product);

    void applyLoan(String amount, String period, Product product, String identifyCode, ActivityBean selectActivity);

    void setLoanInfo(String amount, String period, Product product, ApiProduct apiProduct);

    void openProtocol(Protocol protocol, String amount, String period,String applyCode);

    void onApplyResult(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result, Product product);
}
