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
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.yesNoOptions.length > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.yesNoOptions);
        activity.pickerDialog.setAdapter(activity.optionAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
