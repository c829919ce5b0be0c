package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否有信用卡: opens the picker on booleanOptions. LoanStep3Activity.onItemClick writes the pick back (pickerType 1).
 */
class LoanStep3CreditCardListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3CreditCardListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 1;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.booleanOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.booleanOptions.length, activity.optionAdapter);
    }
}
