package com.iot.glb.ui.loan;

import com.iot.glb.bean.Product;

/**
 * A tap on a product row of LoanSearchResultActivity: see ProductRowClickListener.
 */
class ProductItemClickListener extends ProductRowClickListener {

    private final LoanSearchResultActivity activity;

    ProductItemClickListener(LoanSearchResultActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void keep(Product product) {
        activity.selectedProduct = product;
    }
}
