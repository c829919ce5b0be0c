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
        if (activity.optionDialog == null) {
            activity.optionDialog = new PickerDialog(activity);
        }
        activity.optionDialog.show();
        if (activity.businessPlaceOptions.length > 5) {
            activity.optionDialog.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.businessPlaceOptions);
        activity.optionDialog.setAdapter(activity.optionAdapter);
        activity.optionDialog.setOnItemClickListener(activity);
    }
}
