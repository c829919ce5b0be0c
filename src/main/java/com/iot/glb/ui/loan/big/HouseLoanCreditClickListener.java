package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 信用情况: opens the picker on creditOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 8).
 */
class HouseLoanCreditClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanCreditClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 8;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.creditOptions.length, activity.optionAdapter);
    }
}
