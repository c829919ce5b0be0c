package com.iot.glb.ui.loan;

import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.widght.PickerDialog;

/**
 * Term picker of the search header: lists dateLabels, and onItemClick (selectedTab 0) reloads the
 * list with the picked term. Nothing opens while the options have not loaded.
 */
class DateClickListener implements View.OnClickListener {

    private final LoanSearchResultActivity activity;

    DateClickListener(LoanSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PickerDialog.unloaded(activity.dateLabels, activity)) {
            return;
        }
        activity.selectedTab = 0;
        activity.dateAdapter = new DateAdapter(activity.dateLabels, activity, R.layout.simple_spinner_item);
        activity.dropdownPopup = PickerDialog.show(activity.dropdownPopup, activity, activity.dateLabels.size(), activity.dateAdapter);
    }
}
