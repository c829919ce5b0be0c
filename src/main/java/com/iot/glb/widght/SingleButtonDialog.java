/*
 * Dialog with one button and no default action. The caller adds behaviour through
 * setButtonListener after the dialog is created, because the button is looked up in onCreate.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.duorong.jielema.R;

public class SingleButtonDialog extends Dialog {

    private Button button;

    public SingleButtonDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_button);
        button = (Button) findViewById(R.id.btn_ok);
    }
    
    /**
     * Without a listener the button does nothing, not even dismiss the dialog.
     */
    public void setButtonListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

}
