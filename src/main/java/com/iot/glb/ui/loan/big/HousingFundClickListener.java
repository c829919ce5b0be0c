package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否有公积金: opens the picker on yesNoOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 4).
 */
class HousingFundClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    HousingFundClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 4;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.yesNoOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.yesNoOptions.length, activity.optionAdapter);
    }
}
