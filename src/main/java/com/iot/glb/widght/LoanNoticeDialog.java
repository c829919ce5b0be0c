/*
 * A notice dialog whose amount text and tip text are stored first and copied into the views during
 * onCreate. The confirm button dismisses the dialog unless a listener set later replaces that.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class LoanNoticeDialog extends Dialog {
	private Context context;
	private Button confirmButton;
	private TextView moneyNoticeView;
	private TextView tipsView;
	private String moneyNoticeText;
	private String tipsText;

	public LoanNoticeDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_loan_dialog);
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
		moneyNoticeView = (TextView) findViewById(R.id.money_notice);
		tipsView = (TextView) findViewById(R.id.tv_dialog_tips);

		// Empty or unset texts leave the layout's own text in place.
		if (!TextUtils.isEmpty(moneyNoticeText)) {
			moneyNoticeView.setText(moneyNoticeText);
		}
		// 修改dialog tips view
		if (!TextUtils.isEmpty(tipsText)) {
			tipsView.setText(tipsText);
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Only stored. It must be called before the dialog is first shown, because later calls do not
	 * update the view.
	 */
	public void setMoneyNotice(String notice) {
		this.moneyNoticeText = notice;
	}

	public void setTips(String tips) {
		this.tipsText = tips;
	}

	/**
	 * Unlike the text setters, this one needs onCreate to have run, since confirmButton is bound
	 * there. It replaces the dismissing listener.
	 */
	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}
}
