package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 信用情况: opens the picker on creditOptions. LoanStep3Activity.onItemClick writes the pick back (pickerType 5).
 */
class LoanStep3EducationListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3EducationListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 5;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.creditOptions.length, activity.optionAdapter);
    }
}
