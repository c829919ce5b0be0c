package com.iot.glb.ui.loan.speed;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title's back button acts as the back key: it walks back the page history first, then asks
 * why the user leaves (or closes the page).
 */
class BackClickListener3 implements View.OnClickListener {

    private final LittleLoanJumpActivity activity;

    BackClickListener3(LittleLoanJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
