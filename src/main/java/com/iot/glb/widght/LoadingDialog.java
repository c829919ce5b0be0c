/*
 * A loading dialog with a changeable tip text and optional cancellation. It holds the activity
 * that created it and ignores dismiss() once that activity is finishing.
 */
package com.iot.glb.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.duorong.jielema.R;

public class LoadingDialog extends Dialog {

    private TextView tipsView;
    private Activity activity;

    public LoadingDialog(Context context) {
        super(context, R.style.loadDialog);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tipsView = (TextView) findViewById(R.id.tv_loading_tips);

    }

    @Override
    public void dismiss() {
        // If the activity is finishing, the call does nothing and the dialog stays showing.
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void enableCancel(boolean enableCancel) {
        setCancelable(enableCancel);
    }
}
