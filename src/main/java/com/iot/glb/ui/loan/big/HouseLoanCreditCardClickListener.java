package com.iot.glb.ui.loan.big;

import android.view.View;
import android.widget.ArrayAdapter;

import com.duorong.jielema.R;
import com.iot.glb.widght.PickerDialog;

/**
 * 是否有信用卡: opens the picker on creditCardOptions. HouseLoanActivity.onItemClick writes the pick back (pickerType typeOne).
 */
class HouseLoanCreditCardClickListener implements View.OnClickListener {

    private final HouseLoanActivity activity;

    HouseLoanCreditCardClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerType = activity.typeOne;
        activity.optionAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.creditCardOptions);
        activity.pickerPopup = PickerDialog.show(activity.pickerPopup, activity, activity.creditCardOptions.length, activity.optionAdapter);
    }
}
