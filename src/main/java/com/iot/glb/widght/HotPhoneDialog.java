/*
 * A dialog with a text line and two buttons. Until callers replace them, confirm does nothing and
 * cancel dismisses the dialog. The views are bound in onCreate, so every setter here needs the
 * dialog to have been shown first. setConfirmTag lets a confirm listener read an object back from
 * the clicked view.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class HotPhoneDialog extends Dialog {
	private Button confirmButton;
	private Button cancelButton;
	private TextView hotTextView;
	private Context context;

	public HotPhoneDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hot_phone);
		confirmButton = (Button) findViewById(R.id.dialog_confirm_btn);
		cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);
		hotTextView = (TextView) findViewById(R.id.hot_text);
		// Placeholder listener that does nothing; a click has no effect until setConfirmListener
		// replaces it.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setCancelListener replaces this listener, so a custom listener must dismiss the
				// dialog itself if it should close.
				dismiss();
			}
		});
	}

	/**********
	 * 显示电话
	 * 
	 * @param string
	 **********/

	public void setHotText(String string) {
		hotTextView.setText(string);
	}

	public void setConfirmText(String string) {
		confirmButton.setText(string);
	}

	public void setCancelText(String string) {
		cancelButton.setText(string);
	}

	public void setConfirmTag(Object object) {
		confirmButton.setTag(object);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

}
