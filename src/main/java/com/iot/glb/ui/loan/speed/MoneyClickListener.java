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
        if (activity.moneyOptionsShown == null || activity.moneyOptionsShown.size() == 0) {
            activity.showToastShort("加载失败");
            return;
        }
        activity.selectedTab = 1;
        if (activity.pickerDialog == null) {
            activity.pickerDialog = new PickerDialog(activity);
        }
        activity.pickerDialog.show();
        if (activity.moneyOptionsShown.size() > 5) {
            activity.pickerDialog.setMediumHeight();
        }
        activity.footerAdapter = new LimitTimeAdapter(activity.moneyOptionsShown, activity, R.layout.simple_spinner_item);
        activity.pickerDialog.setAdapter(activity.footerAdapter);
        activity.pickerDialog.setOnItemClickListener(activity);
    }
}
