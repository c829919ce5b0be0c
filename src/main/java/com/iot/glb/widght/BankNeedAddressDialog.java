/*
 * Non-cancelable dialog that asks for an address. The caller listens for taps on the address text,
 * fills it with setAddress, and reads it back through getAddress when confirm is tapped. Cancel
 * dismisses it. Like the other setters, these work only after onCreate has found the views.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class BankNeedAddressDialog extends Dialog {

    private Button confirmButton;
    private TextView addressText;
    private Button cancelButton;
    private Context context;

    public BankNeedAddressDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_need_address);
        confirmButton = findViewById(R.id.dialog_confirm_btn);
        cancelButton = findViewById(R.id.dialog_cancel_btn);
        addressText = findViewById(R.id.address);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setCancelable(false);
    }

    /**
     * The tag stays on the confirm button, so the confirm listener can read it back with getTag()
     * on the clicked view.
     */
    public void setConfirmTag(Object tag) {
        confirmButton.setTag(tag);
    }

    public void setAddress(String address) {
        addressText.setText(address);
    }

    public String getAddress() {
        // Surrounding whitespace is trimmed, so an address of only spaces reads as empty.
        return addressText.getText().toString().trim();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setAddressListener(View.OnClickListener listener) {
        addressText.setOnClickListener(listener);
    }
}
