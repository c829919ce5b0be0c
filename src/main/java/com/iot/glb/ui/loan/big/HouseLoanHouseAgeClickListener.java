package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房龄: opens the picker on houseAgeOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 3).
 */
class HouseLoanHouseAgeClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanHouseAgeClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 3;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseAgeOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.houseAgeOptions.length, activity.optionAdapter);
    }
}
