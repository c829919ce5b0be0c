package com.iot.glb.ui.main;

import android.view.View;

import com.iot.glb.widght.SlidingMenu;

/**
 * Shows the veil over the page while the side menu is open.
 */
public class SlidingMenuOpenListener implements SlidingMenu.OnOpenListenner {
    private final HomeActivity activity;

    public SlidingMenuOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenChanged(boolean isOpen) {
        activity.homeOverlay.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }
}
