package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车: opens the picker on carOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 6).
 */
class HasCarClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    HasCarClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 6;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.carOptions.length, activity.optionAdapter);
    }
}
