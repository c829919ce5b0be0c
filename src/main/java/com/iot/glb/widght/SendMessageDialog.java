/*
 * Dialog with a text input, a GetMessageButton, a confirm button and a title, all looked up in
 * onCreate. Callers attach click handlers, read the trimmed input and show or hide the
 * GetMessageButton. None of these methods work before the dialog has been created.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duorong.jielema.R;

public class SendMessageDialog extends Dialog {

    private EditText passwordEditText;
    private GetMessageButton messageButton;
    private Button confirmButton;
    private TextView titleText;

    public SendMessageDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sendmessage);
        passwordEditText = (EditText) findViewById(R.id.login_pass);
        messageButton = (GetMessageButton) findViewById(R.id.login_getMessage);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        titleText = (TextView) findViewById(R.id.title_text);
    }
    
	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}
	
	/**
	 * Overload taking a String. Calls with a String argument pick this one and set the layout's
	 * title view, while CharSequence or resource-id calls still reach Dialog's own setTitle.
	 */
	public void setTitle(String titleStr){
		titleText.setText(titleStr);
	}
	
	public String getPassword() {
        return passwordEditText.getText().toString().trim();
    }
	
	public void setMessageListener(View.OnClickListener listener) {
		messageButton.setOnClickListener(listener);
	}
	
	public EditText getPasswordEditText() {
        return passwordEditText;
    }
	
	public GetMessageButton getMessageButton(){
		return messageButton;
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setMessageVisibility(int visibility){
		messageButton.setVisibility(visibility);
	}
	
	public int getMessageVisibility() {
        return messageButton.getVisibility();
    }
}
