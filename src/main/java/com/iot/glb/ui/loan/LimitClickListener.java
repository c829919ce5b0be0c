package com.iot.glb.ui.loan;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 借款期限: lists the product's terms (interestNames). onItemClick (pickerType 3) takes the row at
 * the same position of interestList as the selected term.
 */
class LimitClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    LimitClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.interestNames, activity)) {
            return;
        }
        activity.pickerType = 3;
        activity.interestAdapter = new InterestAdapter(activity.interestNames, activity, R.layout.simple_spinner_item);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.interestNames.size(), activity.interestAdapter);
    }
}
