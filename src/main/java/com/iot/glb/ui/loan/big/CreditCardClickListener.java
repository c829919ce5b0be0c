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
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.creditCardOptions.length > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditCardOptions);
        activity.pickerDialog.setAdapter(activity.optionAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
