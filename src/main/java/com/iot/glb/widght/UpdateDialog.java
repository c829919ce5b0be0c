package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * New-version notice: version name, package size and the list of changes, with an update button
 * (dialog_update_btn) and a later button (dialog_cancel_btn). The buttons do what the caller's
 * listeners do; call the setters after show().
 */
public class UpdateDialog extends Dialog {

    private TextView versionView;
    private TextView sizeView;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;

    public UpdateDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        versionView = (TextView) findViewById(R.id.update_version);
        sizeView = (TextView) findViewById(R.id.update_size);
        contentView = (TextView) findViewById(R.id.update_content);
        confirmButton = (Button) findViewById(R.id.dialog_update_btn);
        cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);
    }

    public void setVersionName(String versionName) {
        versionView.setText("最新版本：" + (versionName == null ? "" : versionName));
    }

    public void setSize(String size) {
        sizeView.setText("新版本大小：" + (size == null ? "" : size));
    }

    public void setUpdateContent(String content) {
        contentView.setText(content == null ? "" : content);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
