package com.iot.glb.ui.loan;

import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.ui.loan.speed.RecommendedProducts;

/**
 * A product recommended after a refused application ("0005"): closes the list and opens the
 * product's own page (its company field holds the address).
 */
class ProductItemClickListener2 implements AdapterView.OnItemClickListener {

    private final TemplateFiveActivity activity;

    ProductItemClickListener2(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendedProducts.open(activity, activity.tipDialog, parent.getItemAtPosition(position));
    }
}
