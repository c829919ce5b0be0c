package com.iot.glb.ui.loan.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.bean.Product;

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
        if (activity.productDialog != null) {
            activity.productDialog.dismiss();
        }
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Product) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", (Product) item);
            activity.startActivity(LittleLoanJumpActivity.class, bundle);
        }
    }
}
