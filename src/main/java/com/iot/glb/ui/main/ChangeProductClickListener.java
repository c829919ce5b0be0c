package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.net.HttpRequestUtils;

/**
 * 换一批: drops the products shown and asks for another set (request code 1 of the home screen).
 */
public class ChangeProductClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public ChangeProductClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.products.clear();
        activity.littleLoanAdapter.setData(activity.products);
        activity.showLoadingDialog();
        HttpRequestUtils.loadHomeProductData("", activity, HomeRequests.handlerOf(activity), activity.getClass().getSimpleName());
    }
}
