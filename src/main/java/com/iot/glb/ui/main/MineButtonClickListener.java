package com.iot.glb.ui.main;

import android.view.View;

/**
 * The title's "mine" button opens or closes the side menu.
 */
public class MineButtonClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public MineButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.open();
    }
}
