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
        if (activity.pickerPopup == null) {
            activity.pickerPopup = new PickerDialog(activity);
        }
        activity.pickerPopup.show();
        if (activity.placeOptions.length > 5) {
            activity.pickerPopup.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.placeOptions);
        activity.pickerPopup.setAdapter(activity.optionAdapter);
        activity.pickerPopup.setOnItemClickListener(activity);
    }
}
