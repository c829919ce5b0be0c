package com.iot.glb.ui.loan;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 用途选择: opens the picker on loanUses. TemplateFiveActivity.onItemClick writes the pick back (pickerType typeTwo).
 */
class UserTypeClickListener implements View.OnClickListener {

    private final TemplateFiveActivity activity;

    UserTypeClickListener(TemplateFiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.typeTwo;
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.loanUses.length > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.listAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.loanUses);
        activity.pickerDialog.setAdapter(activity.listAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
