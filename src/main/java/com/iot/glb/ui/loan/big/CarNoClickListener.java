package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车牌所在地: opens the picker on carNoOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 3).
 */
class CarNoClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    CarNoClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 3;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carNoOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.carNoOptions.length, activity.optionAdapter);
    }
}
