package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否贷过款: opens the picker on yesNoOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 7).
 */
class LoanRecordClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    LoanRecordClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 7;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.yesNoOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.yesNoOptions.length, activity.optionAdapter);
    }
}
