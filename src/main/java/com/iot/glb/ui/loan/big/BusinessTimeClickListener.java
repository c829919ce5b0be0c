package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 经营时长: opens the picker on businessYearOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 5).
 */
class BusinessTimeClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    BusinessTimeClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 5;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.businessYearOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.businessYearOptions.length, activity.optionAdapter);
    }
}
