/*
 * A non-cancelable dialog that shows a bank card number and a phone number with confirm and cancel
 * buttons. Neither button has a default listener, so nothing in the dialog closes it; the caller's
 * listeners must do so. The views are bound in onCreate, so the setters need the dialog to have
 * been shown first.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class IdcardConfirmDialog extends Dialog {
	private Button confirmButton;
	private Button cancelButton;
	private Context context;

	private TextView bankNoView;
	private TextView phoneNoView;

	public IdcardConfirmDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_idcard_confim);
		bankNoView = (TextView) findViewById(R.id.bank_no);
		phoneNoView = (TextView) findViewById(R.id.phone_no);

		confirmButton = (Button) findViewById(R.id.dialog_confirm_btn);
		cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);
		// With both cancellation paths off, the back key does not close the dialog either.
		setCancelable(false);
	}

	/**********
	 * 显示银行卡号
	 * 
	 * @param bankNo
	 **********/

	public void setBankNo(String bankNo) {
		this.bankNoView.setText(bankNo);
	}

	/**********
	 * 显示手机号
	 * 
	 * @param phoneNo
	 **********/
	public void setPhoneNo(String phoneNo) {
		this.phoneNoView.setText(phoneNo);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

}
