package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房产所在地: opens the picker on placeOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 5).
 */
class HouseLoanPlaceClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanPlaceClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 5;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.placeOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.placeOptions.length, activity.optionAdapter);
    }
}
