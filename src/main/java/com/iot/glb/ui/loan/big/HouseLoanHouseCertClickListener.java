package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房产证: opens the picker on houseCertOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 4).
 */
class HouseLoanHouseCertClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanHouseCertClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 4;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseCertOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.houseCertOptions.length, activity.optionAdapter);
    }
}
