package com.iot.glb.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpDataMsgUtil;

/**
 * A product row of the home list: remembers the product and records the click; the answer
 * (request code 6) opens the product's detail.
 */
public class HomeListItemClickListener implements AdapterView.OnItemClickListener {
    public static final int REQUEST_PRODUCT = 6;

    private final HomeActivity activity;

    public HomeListItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= activity.products.size()) {
            return;
        }
        Product product = activity.products.get(index);
        activity.selectedProduct = product;
        HomeRequests.recordClick(activity, HttpDataMsgUtil.getHomePicClickDataMasg(product.getId()), REQUEST_PRODUCT);
    }
}
