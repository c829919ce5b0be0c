package com.iot.glb.ui.mine;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Result of the about screen's update check. A found update is offered by the update SDK itself;
 * the other outcomes are told here.
 */
public class UpdateCheckListener implements UmengUpdateListener {
    public static final int STATUS_YES = 0;
    public static final int STATUS_NO = 1;
    public static final int STATUS_NO_WIFI = 2;
    public static final int STATUS_TIMEOUT = 3;

    private final AboutUsActivity activity;

    public UpdateCheckListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {
            case STATUS_NO:
                Toast.makeText(activity, "当前版本已经是最新版本!", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_NO_WIFI:
                Toast.makeText(activity, "没有wifi连接, 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_TIMEOUT:
                Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
