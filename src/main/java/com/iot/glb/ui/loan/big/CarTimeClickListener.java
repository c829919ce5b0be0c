package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车的年限: opens the picker on carTimeOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 5).
 */
class CarTimeClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    CarTimeClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 5;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carTimeOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.carTimeOptions.length, activity.optionAdapter);
    }
}
