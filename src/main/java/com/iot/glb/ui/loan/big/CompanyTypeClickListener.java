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
        if (activity.optionDialog == null) {
            activity.optionDialog = new PickerDialog(activity);
        }
        activity.optionDialog.show();
        if (activity.companyTypeOptions.length > 5) {
            activity.optionDialog.setMediumHeight();
        }
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.companyTypeOptions);
        activity.optionDialog.setAdapter(activity.optionAdapter);
        activity.optionDialog.setOnItemClickListener(activity);
    }
}
