package com.tencent.deviceinfo;

import android.content.Context;

/** Keeps the record under the telephony device id (IMEI/MEID). */
class TelephonyInfoProvider extends InfoProvider {
    TelephonyInfoProvider(Context context) {
        super(context);
    }

    @Override
    protected String name() {
        return "telephony";
    }

    @Override
    protected String key() {
        String id = DeviceInfoUtils.getDeviceId(context);
        return DeviceInfoUtils.isValidId(id) ? id : null;
    }
}
