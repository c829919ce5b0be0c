package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 营业执照: opens the picker on businessTimeOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 6).
 */
class LicenseTimeClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    LicenseTimeClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 6;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.businessTimeOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.businessTimeOptions.length, activity.optionAdapter);
    }
}
