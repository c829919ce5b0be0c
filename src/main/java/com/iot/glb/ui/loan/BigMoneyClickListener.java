package com.iot.glb.ui.loan;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * Amount picker of the search header: lists moneyLabels, and onItemClick (selectedTab 1) reloads
 * the list with the picked amount. Nothing opens while the options have not loaded.
 */
class BigMoneyClickListener implements View.OnClickListener {

    private final LoanSearchResultBigActivity activity;

    BigMoneyClickListener(LoanSearchResultBigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.moneyLabels, activity)) {
            return;
        }
        activity.selectedTab = 1;
        activity.moneyAdapter = new LimitTimeAdapter(activity.moneyLabels, activity, R.layout.simple_spinner_item);
        activity.dropdownPopup = PickerDialog.show(activity.dropdownPopup, activity, activity.moneyLabels.size(), activity.moneyAdapter);
    }
}
