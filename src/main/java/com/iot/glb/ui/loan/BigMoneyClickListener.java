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
        if (activity.moneyLabels == null || activity.moneyLabels.size() == 0) {
            activity.showToastShort("加载失败");
            return;
        }
        activity.selectedTab = 1;
        if (activity.dropdownPopup == null) {
            activity.dropdownPopup = new PickerDialog(activity);
        }
        activity.dropdownPopup.show();
        if (activity.moneyLabels.size() > 5) {
            activity.dropdownPopup.setMediumHeight();
        }
        activity.moneyAdapter = new LimitTimeAdapter(activity.moneyLabels, activity, R.layout.simple_spinner_item);
        activity.dropdownPopup.setAdapter(activity.moneyAdapter);
        activity.dropdownPopup.setOnItemClickListener(activity);
    }
}
