/*
 * Non-cancelable dialog reporting a failed bank card check. Cancel dismisses it, and confirm runs
 * the caller's listener, which must dismiss it if needed. setConfirmListener uses a view found in
 * onCreate, so call it after show().
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.duorong.jielema.R;

public class BankIdentifyErrorDialog extends Dialog {
    private Button confirmButton;
    private Button cancelButton;
    private Context context;
    public BankIdentifyErrorDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bank_identify_fail);
        confirmButton = findViewById(R.id.dialog_confirm_btn);
        cancelButton = findViewById(R.id.dialog_cancel_btn);
        this.setCancelable(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setConfirmListener(View.OnClickListener listener){
        confirmButton.setOnClickListener(listener);
    }
}
