package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车产: opens the picker on carOptions. PolicyLoanActivity.onItemClick writes the pick back (pickerType 7).
 */
class PolicyLoanCarListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanCarListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 7;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.carOptions.length, activity.optionAdapter);
    }
}
