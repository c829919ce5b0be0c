package com.iot.glb.ui.loan.speed;

import android.view.View;
import android.widget.AdapterView;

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
        if (RecommendedProducts.open(activity, activity.noticeDialog, parent.getItemAtPosition(position))) {
            activity.finish();
        }
    }
}
