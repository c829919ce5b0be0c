package com.iot.glb.ui.loan.speed;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * Term picker of the list header: lists dateOptionsShown, and onItemClick (selectedTab 0) restarts
 * the search with the picked term. Nothing opens while the options have not loaded.
 */
class MonthClickListener implements View.OnClickListener {

    private final LittleLoanActivity activity;

    MonthClickListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.dateOptionsShown, activity)) {
            return;
        }
        activity.selectedTab = 0;
        activity.listAdapter = new DateAdapter(activity.dateOptionsShown, activity, R.layout.simple_spinner_item);
        activity.pickerDialog = PickerDialog.show(activity.pickerDialog, activity, activity.dateOptionsShown.size(), activity.listAdapter);
    }
}
