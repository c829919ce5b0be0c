package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房产类型: opens the picker on houseTypeOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType typeTwo).
 */
class HouseLoanHouseTypeClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanHouseTypeClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.typeTwo;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseTypeOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.houseTypeOptions.length, activity.optionAdapter);
    }
}
