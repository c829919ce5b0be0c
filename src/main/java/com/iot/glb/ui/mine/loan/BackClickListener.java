package com.iot.glb.ui.mine.loan;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back arrow of the card progress page acts as the back key: a step back in the
 * page history, or closing the screen.
 */
public class BackClickListener implements View.OnClickListener {
    private final CreditCardSearchActivity activity;

    public BackClickListener(CreditCardSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
