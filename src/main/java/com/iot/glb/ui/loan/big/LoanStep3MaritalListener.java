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
        if (activity.selectDialog == null) {
            activity.selectDialog = new PickerDialog(activity);
        }
        activity.selectDialog.show();
        if (activity.marriedOptions.length > 5) {
            activity.selectDialog.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.marriedOptions);
        activity.selectDialog.setAdapter(activity.optionAdapter);
        activity.selectDialog.setOnItemClickListener(activity);
    }
}
