package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 婚姻情况: opens the picker on marriedOptions. LoanStep3Activity.onItemClick writes the pick back (pickerType 4).
 */
class LoanStep3MaritalListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3MaritalListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 4;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.marriedOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.marriedOptions.length, activity.optionAdapter);
    }
}
