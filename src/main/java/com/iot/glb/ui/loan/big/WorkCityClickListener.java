package com.iot.glb.ui.loan.big;

import android.content.Intent;
import android.view.View;

/**
 * 工作城市: opens the city list; LoanStep2Activity.onActivityResult (request code 1) shows the
 * chosen city.
 */
class WorkCityClickListener implements View.OnClickListener {

    private final LoanStep2Activity activity;

    WorkCityClickListener(LoanStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CountryChooseActivity.class), 1);
    }
}
