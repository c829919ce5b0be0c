package com.iot.glb.ui.loan.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.bean.Product;

/**
 * A recommended product: closes the list and this page, and opens the product's own page (its
 * company field holds the address).
 */
class NoticeProductClickListener implements AdapterView.OnItemClickListener {

    private final LittleLoanJumpActivity activity;

    NoticeProductClickListener(LittleLoanJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.noticeDialog != null) {
            activity.noticeDialog.dismiss();
        }
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Product) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", (Product) item);
            activity.startActivity(LittleLoanJumpActivity.class, bundle);
            activity.finish();
        }
    }
}
