package com.iot.glb.ui.main;

import android.view.View;

/**
 * The veil over the page while the side menu is open: a tap closes the menu.
 */
public class HomeOverlayClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeOverlayClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.slidingMenu.isOpen()) {
            activity.slidingMenu.open();
        }
    }
}
