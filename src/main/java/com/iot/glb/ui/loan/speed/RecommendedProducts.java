package com.iot.glb.ui.loan.speed;

import android.app.Dialog;
import android.os.Bundle;

import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.Product;

/**
 * The list of products recommended after a refused application ("0005").
 */
public final class RecommendedProducts {

    private RecommendedProducts() {
    }

    /**
     * A pick in the list: closes the dialog (when there is one) and opens the product's own page
     * (its company field holds the address). False when the row is not a product.
     */
    public static boolean open(BaseActivity activity, Dialog dialog, Object item) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!(item instanceof Product)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", (Product) item);
        activity.startActivity(LittleLoanJumpActivity.class, bundle);
        return true;
    }
}
