package com.iot.glb.ui.mine;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;

import java.util.HashMap;

/**
 * Sends the feedback: the selected tags followed by the typed text. The answer reaches the
 * activity's handleUiMessage as CODE_FIRST (answer) or CODE_SECOND (request failed).
 */
public class SuggestionSendClickListener implements View.OnClickListener {
    /** Feedback from the settings screen, tied to no product or order. */
    public static final String SOURCE_SETTING = "0";

    private final SuggestionActivity activity;

    public SuggestionSendClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.suggestionInput.getText().toString().trim();
        String tags = activity.getSelectedTags();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(tags)) {
            activity.showToastShort("请输入您的意见");
            return;
        }
        activity.showLoadingDialog();
        HttpRequestUtils.loadSuggest("", "", tags + text, SOURCE_SETTING, activity, activity.getClass().getSimpleName(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        deliver(activity.CODE_FIRST, result);
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        deliver(activity.CODE_SECOND, null);
                    }
                });
    }

    private void deliver(int what, Object obj) {
        if (activity.isFinishing()) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        activity.handleUiMessage(msg);
    }
}
