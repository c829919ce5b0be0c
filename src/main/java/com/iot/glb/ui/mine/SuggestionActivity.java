/*
 * Feedback form with a text box and six tappable tag views. Sending is handled by
 * SuggestionSendClickListener, which is given this activity, and getSelectedTags joins the texts
 * of the selected tags. Replies arrive in handleUiMessage: CODE_FIRST clears the input on success,
 * and CODE_SECOND shows a failure toast.
 */
package com.iot.glb.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;

public class SuggestionActivity extends BaseTitleActivity {

	EditText suggestionInput;
	private Button sendButton;

	public final int CODE_FIRST = 1;
	public final int CODE_SECOND = 2;
	/**
	 * Tag view ids, looked up anew in both setListenner and getSelectedTags.
	 */
	private int[] suggestionTagIds = new int[] { R.id.suggest_tv1, R.id.suggest_tv2, R.id.suggest_tv3, R.id.suggest_tv4, R.id.suggest_tv5, R.id.suggest_tv6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		BaseResult result;
		// The dialog is hidden before the switch, so it closes for both codes.
		hideLoadingDialog();
		switch (msg.what) {
		case CODE_FIRST:
			result = (BaseResult) msg.obj;
			if (isSuccess(result)) {
				showToastShort("反馈成功");
				suggestionInput.setText("");
			}
			break;

		case CODE_SECOND:
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	protected void setListenner() {
		sendButton.setOnClickListener(new SuggestionSendClickListener(this));
		for (int i = 0; i < suggestionTagIds.length; i++) {
			TextView t = (TextView) findViewById(suggestionTagIds[i]);
			t.setOnClickListener(new SuggestionTagClickListener(this, t));
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		suggestionInput = (EditText) findViewById(R.id.suggestion);
		sendButton = (Button) findViewById(R.id.send);
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("意见反馈");
	}

	/**
	 * Appends the text of each selected tag followed by six dashes, in id order. For example,
	 * selecting tags 2 and 5 gives "<text2>------<text5>------", and selecting none gives an empty
	 * string.
	 */
	final String getSelectedTags() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < suggestionTagIds.length; i++) {
			TextView t = (TextView) findViewById(suggestionTagIds[i]);
			if (t.isSelected()) {
				s.append(t.getText().toString());
				s.append("------");
			}
		}
		return s.toString();
	}
}
