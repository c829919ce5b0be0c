package com.iot.glb.ui.loan;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.util.HashMap;
import java.util.Map;

/**
 * A tap on a product row of the loan lists: the screen keeps it as selectedProduct (keep) and the
 * click is recorded (SerCodeAndNo.ClickPic). The reply comes back as msg.arg1 2, where the screen
 * stores the returned id and opens the product. Header and footer rows are ignored.
 */
public abstract class ProductRowClickListener implements AdapterView.OnItemClickListener {

    private final BaseActivity activity;

    protected ProductRowClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /** Keeps the tapped product as the screen's selectedProduct. */
    protected abstract void keep(Product product);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Product)) {
            return;
        }
        Product product = (Product) item;
        keep(product);
        activity.showLoadingDialog();
        Map<String, String> params = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ClickPic.getNo(),
                HttpDataMsgUtil.getHomePicClickDataMasg(product.getId()), null, null);
        new LoadRequestController<BaseResult<HashMap<String, String>>>(activity,
                new TypeToken<BaseResult<HashMap<String, String>>>() {
                }.getType(), activity.mUiHandler, 2).loadRequest(params, activity.tag);
    }
}
