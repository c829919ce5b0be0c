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
        activity.listAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.loanUses);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.loanUses.length, activity.listAdapter);
    }
}
