/*
 * A two-button dialog on a fixed layout. Confirm does nothing until setConfirmListener installs a
 * listener, and cancel dismisses the dialog. Both setters need the dialog to have been shown,
 * because the buttons are bound in onCreate.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.duorong.jielema.R;

public class LocationfailDialog extends Dialog {
	private Button confirmButton;
	private Button cancelButton;
	private Context context;

	public LocationfailDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_location_fail);
		confirmButton = (Button) findViewById(R.id.dialog_confirm_btn);
		cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);
		// Placeholder that ignores clicks until setConfirmListener replaces it.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The confirm listener can read this object back through getTag() on the clicked view.
	 */
	public void setConfirmTag(Object object) {
		confirmButton.setTag(object);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

}
