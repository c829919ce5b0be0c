package com.tencent.deviceinfo;

import android.content.Context;

/** Keeps the record under Settings.Secure.ANDROID_ID. */
class AndroidIdInfoProvider extends InfoProvider {
    AndroidIdInfoProvider(Context context) {
        super(context);
    }

    @Override
    protected String name() {
        return "android_id";
    }

    @Override
    protected String key() {
        String id = DeviceInfoUtils.getSecondaryId(context);
        return DeviceInfoUtils.isValidId(id) ? id : null;
    }
}
