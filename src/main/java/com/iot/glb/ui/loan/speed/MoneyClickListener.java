package com.iot.glb.ui.loan.speed;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * Amount picker of the list header: lists moneyOptionsShown, and onItemClick (selectedTab 1)
 * restarts the search with the picked amount. Nothing opens while the options have not loaded.
 */
class MoneyClickListener implements View.OnClickListener {

    private final LittleLoanActivity activity;

    MoneyClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.moneyOptionsShown, activity)) {
            return;
        }
        activity.selectedTab = 1;
        activity.footerAdapter = new LimitTimeAdapter(activity.moneyOptionsShown, activity, R.layout.simple_spinner_item);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.moneyOptionsShown.size(), activity.footerAdapter);
    }
}
