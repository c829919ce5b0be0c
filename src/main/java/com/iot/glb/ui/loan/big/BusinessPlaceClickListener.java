package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 经营场所: opens the picker on businessPlaceOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 7).
 */
class BusinessPlaceClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    BusinessPlaceClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 7;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.businessPlaceOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.businessPlaceOptions.length, activity.optionAdapter);
    }
}
