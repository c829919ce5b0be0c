package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 车产情况: opens the picker on carOptions. LoanStep3Activity.onItemClick writes the pick back (pickerType 3).
 */
class LoanStep3CarListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3CarListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 3;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.carOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.carOptions.length, activity.optionAdapter);
    }
}
