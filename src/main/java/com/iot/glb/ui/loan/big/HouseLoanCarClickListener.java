package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车产: opens the picker on carOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 6).
 */
class HouseLoanCarClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanCarClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 6;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.carOptions.length, activity.optionAdapter);
    }
}
