package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 个人信用情况: opens the picker on creditOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 8).
 */
class CreditSituationClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    CreditSituationClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 8;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.creditOptions.length, activity.optionAdapter);
    }
}
