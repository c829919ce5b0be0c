package com.iot.glb.ui.loan;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 职业选择: opens the picker on jobTypes. TemplateFiveActivity.onItemClick writes the pick back (pickerType typeOne).
 */
class JobClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    JobClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.typeOne;
        activity.listAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.jobTypes);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.jobTypes.length, activity.listAdapter);
    }
}
