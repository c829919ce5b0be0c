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
        if (activity.dateOptions == null || activity.dateOptions.size() == 0) {
            activity.showToastShort("加载失败");
            return;
        }
        activity.pickerType = 0;
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.dateOptions.size() > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.dateAdapter = new DateAdapter(activity.dateOptions, activity, R.layout.simple_spinner_item);
        activity.pickerDialog.setAdapter(activity.dateAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
