package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 工作时间: opens the picker on workTimeOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 2).
 */
class WorkTimeClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    WorkTimeClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 2;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.workTimeOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.workTimeOptions.length, activity.optionAdapter);
    }
}
