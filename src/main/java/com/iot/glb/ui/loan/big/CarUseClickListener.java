package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车的用途: opens the picker on carUseOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 4).
 */
class CarUseClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    CarUseClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 4;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carUseOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.carUseOptions.length, activity.optionAdapter);
    }
}
