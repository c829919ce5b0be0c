package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * Message with a confirm button (dialog_confirm) and a cancel button (dialog_cancel_btn). Cancel
 * closes the dialog; confirm goes to the caller's listener, or closes the dialog when none is set.
 * Setters work before or after show().
 */
public class ConfirmDialog extends Dialog {

    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    private CharSequence message;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        messageView = (TextView) findViewById(R.id.dialog_message);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);
        if (message != null) {
            messageView.setText(message);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
