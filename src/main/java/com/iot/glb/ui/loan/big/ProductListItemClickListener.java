package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.util.HashMap;
import java.util.Map;

/**
 * A tap on a product row keeps it as selectedProduct and records the click (SerCodeAndNo.ClickPic).
 * The reply comes back as msg.arg1 2, where the activity stores the returned id and opens the
 * product. Header and footer rows are ignored.
 */
class ProductListItemClickListener implements AdapterView.OnItemClickListener {

    private final CompanyLoanActivity activity;

    ProductListItemClickListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Product)) {
            return;
        }
        activity.selectedProduct = (Product) item;
        activity.showLoadingDialog();
        Map<String, String> params = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ClickPic.getNo(),
                HttpDataMsgUtil.getHomePicClickDataMasg(activity.selectedProduct.getId()), null, null);
        new LoadRequestController<BaseResult<HashMap<String, String>>>(activity,
                new TypeToken<BaseResult<HashMap<String, String>>>() {
                }.getType(), activity.mUiHandler, 2).loadRequest(params, activity.tag);
    }
}
