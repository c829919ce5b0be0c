package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 贷款经历: opens the picker on loanRecordOptions. PolicyLoanActivity.onItemClick writes the pick back (pickerType 8).
 */
class PolicyLoanLoanRecordListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanLoanRecordListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 8;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.loanRecordOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.loanRecordOptions.length, activity.optionAdapter);
    }
}
