package com.iot.glb.ui.loan.big;

import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.ProductRowClickListener;

/**
 * A tap on a product row of CompanyLoanActivity: see ProductRowClickListener.
 */
class ProductListItemClickListener extends ProductRowClickListener {

    private final CompanyLoanActivity activity;

    ProductListItemClickListener(CompanyLoanActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void keep(Product product) {
        activity.selectedProduct = product;
    }
}
