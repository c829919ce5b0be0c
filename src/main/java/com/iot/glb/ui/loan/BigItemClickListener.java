package com.iot.glb.ui.loan;

import com.iot.glb.bean.Product;

/**
 * A tap on a product row of LoanSearchResultBigActivity: see ProductRowClickListener.
 */
class BigItemClickListener extends ProductRowClickListener {

    private final LoanSearchResultBigActivity activity;

    BigItemClickListener(LoanSearchResultBigActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void keep(Product product) {
        activity.selectedProduct = product;
    }
}
