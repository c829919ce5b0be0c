package com.iot.glb.ui.loan.big;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 期限: lists the product's terms (interestNames). onItemClick (pickerType 3) takes the row at the
 * same position of interestList as the selected term.
 */
class LimitTimeClickListener implements View.OnClickListener {

    private final LoanStep1Activity activity;

    LimitTimeClickListener(LoanStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interestNames == null || activity.interestNames.size() == 0) {
            activity.showToastShort("加载失败");
            return;
        }
        activity.pickerType = 3;
        if (activity.optionDialog == null) {
            activity.optionDialog = new PickerDialog(activity);
        }
        activity.optionDialog.show();
        if (activity.interestNames.size() > 5) {
            activity.optionDialog.setMediumHeight();
        }
        activity.pickerAdapter = new InterestAdapter(activity.interestNames, activity, R.layout.simple_spinner_item);
        activity.optionDialog.setAdapter(activity.pickerAdapter);
        activity.optionDialog.setOnItemClickListener(activity);
    }
}
