package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * One-button notice. By default it tells that the phone number typed differs from the logged-in
 * account, and its button only closes it. Callers may replace the text and the button action;
 * setters work before or after show().
 */
public class LoginConflictDialog extends Dialog {

    private TextView contentView;
    private Button button;
    private CharSequence content = "您输入的手机号与当前登录账号不一致，继续申请将以新手机号登录";
    private View.OnClickListener buttonListener;

    public LoginConflictDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_conflict);
        contentView = (TextView) findViewById(R.id.dialog_conflict_text);
        button = (Button) findViewById(R.id.dialog_conflict_btn);
        contentView.setText(content);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setContentText(CharSequence text) {
        this.content = text;
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public void setTipText(CharSequence text) {
        setContentText(text);
    }

    public void setMessage(CharSequence text) {
        setContentText(text);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonListener = listener;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }
}
