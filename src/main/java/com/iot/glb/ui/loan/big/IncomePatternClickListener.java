package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 收入形式: opens the picker on incomePatternOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 1).
 */
class IncomePatternClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    IncomePatternClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 1;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.incomePatternOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.incomePatternOptions.length, activity.optionAdapter);
    }
}
