package com.iot.glb.ui.loan.speed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A product recommended after a refused application ("0005"): closes the list and opens the
 * product's own page (its company field holds the address).
 */
class ProductDialogItemClickListener implements AdapterView.OnItemClickListener {

    private final RealProductActivity activity;

    ProductDialogItemClickListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendedProducts.open(activity, activity.productDialog, parent.getItemAtPosition(position));
    }
}
