package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 职业选择: opens the picker on jobTypeOptions. LoanStep1Activity.onItemClick writes the pick back (pickerType JOB_OPTION_TYPE).
 */
class JobTypeClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    JobTypeClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.JOB_OPTION_TYPE;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.jobTypeOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.jobTypeOptions.length, activity.optionAdapter);
    }
}
