package com.iot.glb.ui.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * The "follow our official account" prompt of the profile tab: a picture, a line of text and two
 * buttons, R.id.btn_left (close) and R.id.btn_right (copy the account and open WeChat), whose
 * clicks go to the listeners set after show().
 */
public class ImageTextDialog extends Dialog {
    private ImageView imageView;
    private TextView textView;
    private TextView leftButton;
    private TextView rightButton;

    public ImageTextDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_text);
        imageView = (ImageView) findViewById(R.id.imv_dialog_image);
        textView = (TextView) findViewById(R.id.tv_dialog_text);
        leftButton = (TextView) findViewById(R.id.btn_left);
        rightButton = (TextView) findViewById(R.id.btn_right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the default close action of the left button.
     */
    public void setLeftListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
