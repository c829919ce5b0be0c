package com.iot.glb.widght;

import android.content.Context;

/**
 * Asks before dialling the service hotline (dialog_confirm_btn calls, dialog_cancel_btn closes);
 * the same dialog as HotPhoneDialogSetting.
 */
public class CallConfirmDialog extends HotPhoneDialogSetting {

    public CallConfirmDialog(Context context) {
        super(context);
    }
}
