package com.iot.glb.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Bound by the main screens while they live. While a user is logged in it asks the server every
 * minute how many messages are unread (prompt type "1" user messages, "2" activity messages),
 * keeps the counts in UserInfoPref and tells the screens: an EventBus "com.iot.glb.message" post
 * and a "com.iot.glb.message" broadcast whose "has_message" extra says whether any is unread.
 */
public class MessageService extends Service {
    public static final String MESSAGE_ACTION = "com.iot.glb.message";
    public static final long POLL_INTERVAL = 60 * 1000;
    public static final int USER_MESSAGE = 1;
    public static final int ACTIVITY_MESSAGE = 2;
    private static final int MSG_SUCCESS = 1;
    private static final String TAG = "MessageService";

    private final IBinder binder = new MessageBinder();
    private Handler handler;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            queryUnread();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    public class MessageBinder extends Binder {
        public MessageService getService() {
            return MessageService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SUCCESS) {
                    onCountResult(msg.arg1, (BaseResult<HashMap<String, String>>) msg.obj);
                }
            }
        };
        handler.post(pollTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    /**
     * Sends both count requests; nothing is asked without a login token.
     */
    public void queryUnread() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getMemberToken())
                && TextUtils.isEmpty(UserInfoPref.getInstance().getUsertoken())) {
            return;
        }
        requestCount(USER_MESSAGE);
        requestCount(ACTIVITY_MESSAGE);
    }

    private void requestCount(int promptType) {
        String dataMsg = HttpDataMsgUtil.getMessageUnReadDataMasg("", promptType + "");
        Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
        }.getType();
        LoadRequestController<BaseResult<HashMap<String, String>>> controller =
                new LoadRequestController<>(this, type, handler, promptType);
        controller.loadRequest(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.QueryUnReadCount.getNo(),
                dataMsg, null, null), TAG);
    }

    /**
     * The result carries the unread number under "count"; a failed or unreadable answer keeps the
     * stored count.
     */
    void onCountResult(int promptType, BaseResult<HashMap<String, String>> result) {
        if (result == null || !"0000".equals(result.getResponseCode()) || result.getResult() == null) {
            return;
        }
        int count;
        try {
            count = Integer.parseInt(result.getResult().get("count"));
        } catch (NumberFormatException e) {
            return;
        }
        if (promptType == USER_MESSAGE) {
            UserInfoPref.getInstance().setUserMessage(count);
        } else {
            UserInfoPref.getInstance().setActivityMessage(count);
        }
        notifyScreens();
    }

    private void notifyScreens() {
        int total = UserInfoPref.getInstance().getUserMessage() + UserInfoPref.getInstance().getActivityMessage();
        EventBus.getDefault().post(MESSAGE_ACTION);
        Intent intent = new Intent(MESSAGE_ACTION);
        intent.putExtra("has_message", total > 0);
        sendBroadcast(intent);
    }
}
