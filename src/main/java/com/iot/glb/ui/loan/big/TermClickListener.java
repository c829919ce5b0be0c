package com.iot.glb.ui.loan.big;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 贷款期限: lists the product's terms (interestListCopy); onItemClick takes the row at the same
 * position of interestList and recalculates. Nothing opens before the product has loaded.
 */
class TermClickListener implements View.OnClickListener {

    private final ProductDetailActivity activity;

    TermClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.interestListCopy, activity)) {
            return;
        }
        activity.interestAdapter = new InterestAdapter(activity.interestListCopy, activity, R.layout.simple_spinner_item);
        activity.interestDialog = PickerDialog.show(activity.interestDialog, activity, activity.interestListCopy.size(), activity.interestAdapter);
    }
}
