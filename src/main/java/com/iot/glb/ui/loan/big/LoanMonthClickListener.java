package com.iot.glb.ui.loan.big;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 借款期限: lists dateOptions; onItemClick (pickerType 0) reloads the list with the picked period.
 * Nothing opens while the options have not loaded.
 */
class LoanMonthClickListener implements View.OnClickListener {

    private final CompanyLoanActivity activity;

    LoanMonthClickListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.dateOptions, activity)) {
            return;
        }
        activity.pickerType = 0;
        activity.dateAdapter = new DateAdapter(activity.dateOptions, activity, R.layout.simple_spinner_item);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.dateOptions.size(), activity.dateAdapter);
    }
}
