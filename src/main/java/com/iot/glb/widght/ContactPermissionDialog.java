/*
 * Notice dialog with a text line and a confirm button that by default only dismisses.
 * setConfirmClickListener replaces that default, so a custom listener must dismiss the dialog
 * itself if needed. Both setters need the views bound in onCreate, so they are called after show()
 * or create().
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class ContactPermissionDialog extends Dialog {

    private Context context;
    private Button confirmButton;
    private TextView noticeView;

    public ContactPermissionDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_permission_notice);
        this.confirmButton = (Button) findViewById(R.id.dialog_confirm);
        this.noticeView = (TextView) findViewById(R.id.money_notice);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactPermissionDialog.this.dismiss();
            }
        });

    }

    public void setNoticeText(String text) {
        this.noticeView.setText(text);
    }

    public void setConfirmClickListener(View.OnClickListener mOnClickListener) {
        this.confirmButton.setOnClickListener(mOnClickListener);
    }
}
