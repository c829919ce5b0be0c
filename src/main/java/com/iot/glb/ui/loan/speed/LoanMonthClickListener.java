package com.iot.glb.ui.loan.speed;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 贷款期限 of both product pages: lists the product's terms; the activity's onItemClick takes the
 * picked term and recalculates. Nothing opens before the product has loaded.
 */
class LoanMonthClickListener implements View.OnClickListener {

    private LittleLoanDetailActivity littleLoan;
    private SpeedLoanDetailActivity speedLoan;

    LoanMonthClickListener(LittleLoanDetailActivity activity) {
        this.littleLoan = activity;
    }

    LoanMonthClickListener(SpeedLoanDetailActivity activity) {
        this.speedLoan = activity;
    }

    @Override
    public void onClick(View v) {
        if (littleLoan != null) {
            LittleLoanDetailActivity activity = littleLoan;
            if (PickerDialog.unloaded(activity.interestRows, activity)) {
                return;
            }
            activity.listAdapter = new InterestAdapter(activity.interestRows, activity, R.layout.simple_spinner_item);
            activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.listAdapter.getCount(), activity.listAdapter);
        } else {
            SpeedLoanDetailActivity activity = speedLoan;
            if (PickerDialog.unloaded(activity.monthlyInterests, activity)) {
                return;
            }
            activity.interestAdapter = new InterestAdapter(activity.monthlyInterests, activity, R.layout.simple_spinner_item);
            activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.interestAdapter.getCount(), activity.interestAdapter);
        }
    }
}
