package com.iot.glb.ui.mine;

import android.view.animation.Animation;

/**
 * Closes the share screen once the grid has slid out.
 */
public class ShareHideAnimationListener implements Animation.AnimationListener {
    private final ShareActivity activity;

    public ShareHideAnimationListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
