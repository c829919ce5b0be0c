package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 用途选择: opens the picker on loanUseOptions. LoanStep1Activity.onItemClick writes the pick back (pickerType LOAN_USE_TYPE).
 */
class UserTypeClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    UserTypeClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.LOAN_USE_TYPE;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.loanUseOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.loanUseOptions.length, activity.optionAdapter);
    }
}
