package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 现住房类型: opens the picker on houseOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 2).
 */
class HouseTypeClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    HouseTypeClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 2;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.houseOptions.length, activity.optionAdapter);
    }
}
