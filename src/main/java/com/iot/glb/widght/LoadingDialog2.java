package com.iot.glb.widght;

import android.content.Context;

/**
 * Loading dialog of the older loan screens; it behaves as LoadingDialog.
 */
public class LoadingDialog2 extends LoadingDialog {

    public LoadingDialog2(Context context) {
        super(context);
    }
}
