package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 房产: opens the picker on houseOptions. PolicyLoanActivity.onItemClick writes the pick back (pickerType 6).
 */
class PolicyLoanHouseListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanHouseListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 6;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.houseOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.houseOptions.length, activity.optionAdapter);
    }
}
