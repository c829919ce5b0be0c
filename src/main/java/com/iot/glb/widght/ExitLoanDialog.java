package com.iot.glb.widght;

import android.content.Context;

/**
 * The leave-the-product question of the web loan page; the same choices as ChoiceDialog.
 */
public class ExitLoanDialog extends ChoiceDialog {

    public ExitLoanDialog(Context context) {
        super(context);
    }

    public String getInput() {
        return getContent();
    }

    public void clearInput() {
        if (inputView != null) {
            inputView.setText("");
        }
    }
}
