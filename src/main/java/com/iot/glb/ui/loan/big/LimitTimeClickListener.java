package com.iot.glb.ui.loan.big;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 期限: lists the product's terms (interestNames). onItemClick (pickerType 3) takes the row at the
 * same position of interestList as the selected term.
 */
class LimitTimeClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    LimitTimeClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.interestNames, activity)) {
            return;
        }
        activity.pickerType = 3;
        activity.pickerAdapter = new InterestAdapter(activity.interestNames, activity, R.layout.simple_spinner_item);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.interestNames.size(), activity.pickerAdapter);
    }
}
