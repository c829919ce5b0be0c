package com.iot.glb.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * HomeActivity's connection to MessageService: the binding only keeps the service polling while
 * the home screen lives, so the callbacks have nothing to do.
 */
public class MenuItemClickListener implements ServiceConnection {
    private final HomeActivity activity;

    public MenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
