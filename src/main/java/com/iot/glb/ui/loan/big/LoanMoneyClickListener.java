package com.iot.glb.ui.loan.big;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 借款金额: lists moneyOptions; onItemClick (pickerType 1, TYPE_AMOUNT) reloads the list with the
 * picked amount. Nothing opens while the options have not loaded.
 */
class LoanMoneyClickListener implements View.OnClickListener {

    private final CompanyLoanActivity activity;

    LoanMoneyClickListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.moneyOptions, activity)) {
            return;
        }
        activity.pickerType = 1;
        activity.moneyAdapter = new LimitTimeAdapter(activity.moneyOptions, activity, R.layout.simple_spinner_item);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.moneyOptions.size(), activity.moneyAdapter);
    }
}
