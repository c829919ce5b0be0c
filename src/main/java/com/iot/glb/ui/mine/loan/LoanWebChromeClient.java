package com.iot.glb.ui.mine.loan;

import android.app.Activity;

import com.iot.glb.ui.mine.JumpWebChromeClient;

/**
 * Load progress of the card progress page, the same as the other jump pages'.
 */
public class LoanWebChromeClient extends JumpWebChromeClient {

    public LoanWebChromeClient(Activity activity) {
        super(activity);
    }
}
