package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否有社保: opens the picker on yesNoOptionsCopy. LoanStep2Activity.onItemClick writes the pick back (pickerType 3).
 */
class SocialSecurityClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    SocialSecurityClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = 3;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.yesNoOptionsCopy);
        activity.optionDialog = PickerDialog.show(activity.optionDialog, activity, activity.yesNoOptionsCopy.length, activity.optionAdapter);
    }
}
