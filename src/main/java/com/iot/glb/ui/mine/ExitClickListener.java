package com.iot.glb.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.iot.glb.pref.UserInfoPref;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings footer's exit button: logs the user out (stored login cleared), tells the open
 * screens ("exit" on the bus, the exit broadcast the side menu listens for) and closes settings.
 */
public class ExitClickListener implements View.OnClickListener {
    public static final String EXIT_MESSAGE_ACTION = "com.iot.glb.exit_message";

    private final MySettingActivity activity;

    public ExitClickListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfoPref.getInstance().clearAll();
        UserInfoPref.getInstance().setUsertoken("");
        EventBus.getDefault().post("exit");
        activity.sendBroadcast(new Intent(EXIT_MESSAGE_ACTION));
        Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
