/*
 * A notice dialog with one acknowledge button that dismisses it by default. The notice text and
 * the button listener can be changed once onCreate has bound the views.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class LoanSuggestDialog extends Dialog {
	private Button knowButton;
	private TextView noticeView;
	private Context context;

	public LoanSuggestDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loan_suggest);
		knowButton = (Button) findViewById(R.id.dialog_know);
		noticeView = (TextView) findViewById(R.id.dialog_notice);
		knowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Replaces the dismissing listener, so a custom listener has to close the dialog itself if it
	 * should close.
	 */
	public void setKnowListener(View.OnClickListener listener) {
		knowButton.setOnClickListener(listener);
	}

	public void setNotice(String notice) {
		noticeView.setText(notice);
	}
}
