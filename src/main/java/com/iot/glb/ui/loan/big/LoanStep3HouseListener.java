package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房产情况: opens the picker on houseOptions. LoanStep3Activity.onItemClick writes the pick back (pickerType 2).
 */
class LoanStep3HouseListener implements View.OnClickListener {

    private final LoanStep3Activity activity;

    LoanStep3HouseListener(LoanStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 2;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.houseOptions.length, activity.optionAdapter);
    }
}
