/*
 * A loadDialog-style notice dialog with one text and a confirm button. By default the button
 * closes the dialog, and the caller can replace its text, label and action.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class PhoneNoticeDialog extends Dialog{

    private Button confirmButton;
    private Context  context;
    public PhoneNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }
    private TextView noticeText;
    /**
     * The views exist only after this runs, so every setter below needs the dialog created first,
     * for example after show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_notice);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        noticeText = (TextView) findViewById(R.id.notice_text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the default dismiss listener, so closing the dialog now depends on the listener
     * that is passed in.
     */
    public void setConfirmListener(View.OnClickListener onClickListener){
        confirmButton.setOnClickListener(onClickListener);
    }
    /**
     * The Spanned overload keeps styled text, while the String overload sets plain text.
     */
    public void setNotice (Spanned notice){
        noticeText.setText(notice);
    }
    public void setNotice (String notice){
        noticeText.setText(notice);
    }
    public void setConfirmText(String confirmText){
        confirmButton.setText(confirmText);
    }

}
