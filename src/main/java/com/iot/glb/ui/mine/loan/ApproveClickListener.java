package com.iot.glb.ui.mine.loan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.util.HashMap;

/**
 * 加急催审: asks the lender to hurry the application. The answer reaches the activity's
 * handleUiMessage as successWhat with arg1 1 (or failureWhat), where the button turns to 已催审.
 */
public class ApproveClickListener implements View.OnClickListener {
    public static final int REQUEST_URGE = 1;

    private final MineLoanDetailActivity2 activity;

    public ApproveClickListener(MineLoanDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loanList == null) {
            return;
        }
        activity.showLoadingDialog();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!activity.isFinishing()) {
                    activity.handleUiMessage(msg);
                }
            }
        };
        new LoadRequestController<BaseResult<HashMap<String, String>>>(activity,
                new TypeToken<BaseResult<HashMap<String, String>>>() {
                }.getType(), handler, REQUEST_URGE)
                .loadRequest(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.LoanChui.getNo(),
                        HttpDataMsgUtil.getLoanChuiDataMasg(activity.loanList.getId()), null, null),
                        activity.getClass().getSimpleName());
    }
}
