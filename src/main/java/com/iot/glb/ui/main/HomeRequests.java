package com.iot.glb.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.util.HashMap;

/**
 * Requests the side listeners of HomeActivity send for it. Answers reach the activity's
 * handleUiMessage as its own requests' do: what 1 with the answer and arg1 the request code, or
 * what 2 when the request failed.
 */
final class HomeRequests {

    private HomeRequests() {
    }

    /**
     * A handler delivering to the activity's handleUiMessage while the activity is alive.
     */
    static Handler handlerOf(final HomeActivity activity) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!activity.isFinishing()) {
                    activity.handleUiMessage(msg);
                }
            }
        };
    }

    /**
     * Records a click (ClickPic); the answer's "id" is the click's tracking id.
     */
    static void recordClick(HomeActivity activity, String dataMsg, int requestCode) {
        activity.showLoadingDialog();
        new LoadRequestController<BaseResult<HashMap<String, String>>>(activity,
                new TypeToken<BaseResult<HashMap<String, String>>>() {
                }.getType(), handlerOf(activity), requestCode)
                .loadRequest(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ClickPic.getNo(), dataMsg, null, null),
                        activity.getClass().getSimpleName());
    }
}
