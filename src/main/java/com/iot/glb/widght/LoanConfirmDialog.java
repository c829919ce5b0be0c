/*
 * A dialog with a title, a notice text and a clickable confirm text view. The caller supplies the
 * confirm listener and an optional tag. All setters act on views bound in onCreate, so they need
 * the dialog to have been shown first.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duorong.jielema.R;

public class LoanConfirmDialog extends Dialog {

	private TextView confirmView;
	private Context context;
	private TextView titleView;
	private TextView noticeView;

	public LoanConfirmDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_reciever_loan);
		confirmView = (TextView) findViewById(R.id.loan_confirm);
		titleView = (TextView) findViewById(R.id.dialog_title);
		noticeView = (TextView) findViewById(R.id.dialog_notice);
	}

	/**
	 * The listener can read this object back through getTag() on the clicked view.
	 */
	public void setConfirmTag(Object o) {
		confirmView.setTag(o);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmView.setOnClickListener(listener);
	}

	public void setDialogTitle(String text) {
		titleView.setText(text);
	}

	public void setNotice(String text) {
		noticeView.setText(text);
	}
}
