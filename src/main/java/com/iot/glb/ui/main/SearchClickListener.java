package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.CreditApplication;
import com.iot.glb.ui.creditcard.CreditCardSearchActyivity;

/**
 * 进度查询 entry of the home header: the logged-in user's card application progress.
 */
public class SearchClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public SearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CreditApplication.checkLogin(activity)) {
            activity.startActivitywithnoBundle(CreditCardSearchActyivity.class);
        }
    }
}
