package com.tencent.deviceinfo;

import android.content.Context;
import android.os.Build;

/** Keeps the record under the device's build identity (maker, model, board, hardware). */
class SystemInfoProvider extends InfoProvider {
    SystemInfoProvider(Context context) {
        super(context);
    }

    @Override
    protected String name() {
        return "system";
    }

    @Override
    protected String key() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.BOARD + "/" + Build.HARDWARE;
    }
}
