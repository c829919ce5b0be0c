package com.iot.glb.ui.mine;

import android.view.View;

/**
 * A tap outside the share grid slides the grid away; the animation's end closes the screen.
 */
public class ShareBlankClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public ShareBlankClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOut();
    }
}
