package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 寿险类型: opens the picker on insuranceTypeOptions. PolicyLoanActivity.onItemClick writes the pick back (pickerType 3).
 */
class PolicyLoanInsuranceTypeListener implements View.OnClickListener {

    private final PolicyLoanActivity activity;

    PolicyLoanInsuranceTypeListener(PolicyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 3;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.insuranceTypeOptions);
        activity.selectDialog = PickerDialog.show(activity.selectDialog, activity, activity.insuranceTypeOptions.length, activity.optionAdapter);
    }
}
