/*
 * Shows a dialog built from a fixed layout whose button, image, two text views and row container
 * are looked up in onCreate and then driven through small setters. Because those views are bound
 * only in onCreate, the setters and addMonthItems work only once the dialog has been created, for
 * example after show(). Called earlier, they would hit null fields.
 */
package com.iot.glb.ui.loan.api.organ.compine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.utils.DpPxConvertUtil;

public class CombinedloanDialog extends Dialog {

	private ImageView noticeImage;
	private TextView detailText, noticeText;
	private Button againButton;
	private LinearLayout monthContainer;

	/**
	 * Kept so addMonthItems can inflate rows and convert dp to pixels against the same context the
	 * dialog was built with.
	 */
	private Context context;

	public CombinedloanDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_combined_loan);

		againButton = (Button) findViewById(R.id.renzhenbg_again);
		noticeImage = (ImageView) findViewById(R.id.image1);
		noticeText = (TextView) findViewById(R.id.dialog_notice);
		detailText = (TextView) findViewById(R.id.dialog_detail);
		monthContainer = (LinearLayout) findViewById(R.id.add_monthLinear);
	}

	public void addMonthItems(){
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 1dp bottom margin leaves a thin gap under each row. The one params object is shared
		// by every row added in the loop.
		params.setMargins(0, 0, 0, DpPxConvertUtil.dpToPx(context, 1.0F));
		// Always appends exactly three rows and never clears the container, so calling this twice
		// leaves six rows.
		for (int i = 0; i < 3; i++) {
			// Inflated with a null parent, so the row's own root layout params are dropped and the
			// params passed to addView decide its size.
			LinearLayout monthItems = (LinearLayout) inflater.inflate(R.layout.item_money_and_month, null);

			monthContainer.addView(monthItems, params);
		}
	}

	public void setAgainClickListener(View.OnClickListener listener){
		againButton.setOnClickListener(listener);
	}

	public void setImageClickListener(View.OnClickListener listener){
		noticeImage.setOnClickListener(listener);
	}

	public void setAgainText(String text){
		againButton.setText(text);
	}

	public void setDetailVisibility(int visibility){
		detailText.setVisibility(visibility);
	}

	public void setNoticeText(String text){
		noticeText.setText(text);
	}

	public void setImageVisibility(int visibility){
		noticeImage.setVisibility(visibility);
	}
}
