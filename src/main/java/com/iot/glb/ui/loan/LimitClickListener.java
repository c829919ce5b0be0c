package com.iot.glb.ui.loan;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * 借款期限: lists the product's terms (interestNames). onItemClick (pickerType 3) takes the row at
 * the same position of interestList as the selected term.
 */
class LimitClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    LimitClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interestNames == null || activity.interestNames.size() == 0) {
            activity.showToastShort("加载失败");
            return;
        }
        activity.pickerType = 3;
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.interestNames.size() > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.interestAdapter = new InterestAdapter(activity.interestNames, activity, R.layout.simple_spinner_item);
        activity.pickerDialog.setAdapter(activity.interestAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
