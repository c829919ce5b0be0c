package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否贷过款: opens the picker on loanRecordOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType 7).
 */
class HouseLoanLoanRecordClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanLoanRecordClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 7;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.loanRecordOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.loanRecordOptions.length, activity.optionAdapter);
    }
}
