package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * Message with a submit button (dialog_submit) and a quit button (dialog_quit) whose labels the
 * server may give. Both buttons go to the one listener, which tells them apart by view id; with no
 * listener either button closes the dialog. Setters work before or after show().
 */
public class ConfirmDialog2 extends Dialog {

    private TextView messageView;
    private Button submitButton;
    private Button quitButton;
    private CharSequence message;
    private CharSequence submitText;
    private CharSequence quitText;
    private View.OnClickListener listener;

    public ConfirmDialog2(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm2);
        messageView = (TextView) findViewById(R.id.dialog_message);
        submitButton = (Button) findViewById(R.id.dialog_submit);
        quitButton = (Button) findViewById(R.id.dialog_quit);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        };
        submitButton.setOnClickListener(click);
        quitButton.setOnClickListener(click);
        apply();
    }

    private void apply() {
        if (messageView == null) {
            return;
        }
        if (message != null) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        if (!TextUtils.isEmpty(quitText)) {
            quitButton.setText(quitText);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        apply();
    }

    /**
     * An empty text keeps the current label.
     */
    public void setSubmitText(CharSequence text) {
        this.submitText = text;
        apply();
    }

    public void setQuitText(CharSequence text) {
        this.quitText = text;
        apply();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
