package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 公司类型: opens the picker on companyTypeOptions. LoanStep2Activity.onItemClick writes the pick back (pickerType 8).
 */
class CompanyTypeClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    CompanyTypeClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 8;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.companyTypeOptions);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.companyTypeOptions.length, activity.optionAdapter);
    }
}
