package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 商业保险: opens the picker on insuranceOptions. PolicyLoanActivity.onItemClick writes the pick back (pickerType 2).
 */
class PolicyLoanInsuranceListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanInsuranceListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 2;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.insuranceOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.insuranceOptions.length, activity.optionAdapter);
    }
}
