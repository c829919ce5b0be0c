/*
 * Confirmation dialog showing a bank card number and a phone number. Its cancel button dismisses
 * it, and the caller supplies the confirm button's action. Back and outside touches do not dismiss
 * it. The setters need views found in onCreate, so call them after show().
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class BankConfirmDialog extends Dialog {
    private TextView bankNoText;
    private TextView phoneText;
    private Button confirmButton;
    private Button cancelButton;
    private Context context;
    public BankConfirmDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bank_notice);
        bankNoText = findViewById(R.id.bank_no);
        phoneText = findViewById(R.id.phone_no);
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

    public void setBankNo(String bankNo){
        bankNoText.setText(bankNo);
    }

    public void setPhoneNo(String phoneNo){
        phoneText.setText(phoneNo);
    }

    /**
     * Confirm does not dismiss the dialog on its own. The listener must call dismiss() if the
     * dialog should close.
     */
    public void setConfirmListener(View.OnClickListener listener){
        confirmButton.setOnClickListener(listener);
    }
}
