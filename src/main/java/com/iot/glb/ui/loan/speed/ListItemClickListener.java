package com.iot.glb.ui.loan.speed;

import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.ProductRowClickListener;

/**
 * A tap on a product row of LittleLoanActivity: see ProductRowClickListener.
 */
class ListItemClickListener extends ProductRowClickListener {

    private final LittleLoanActivity activity;

    ListItemClickListener(LittleLoanActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void keep(Product product) {
        activity.selectedProduct = product;
    }
}
