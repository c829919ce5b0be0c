package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否有信用卡: opens the picker on creditCardOptions. CarLoanActivity.onItemClick writes the pick back (pickerType 1).
 */
class CreditCardClickListener implements View.OnClickListener {

    private final CarLoanActivity activity;

    CreditCardClickListener(CarLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 1;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditCardOptions);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.creditCardOptions.length, activity.optionAdapter);
    }
}
