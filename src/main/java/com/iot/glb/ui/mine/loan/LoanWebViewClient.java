package com.iot.glb.ui.mine.loan;

import android.app.Activity;

import com.iot.glb.ui.mine.JumpWebViewClient;

/**
 * Link handling of the card progress page, the same as the other jump pages'.
 */
public class LoanWebViewClient extends JumpWebViewClient {

    public LoanWebViewClient(Activity activity) {
        super(activity);
    }
}
