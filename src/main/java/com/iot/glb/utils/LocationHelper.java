package com.iot.glb.utils;

import com.baidu.location.BDLocation;
import com.iot.glb.CreditApplication;

/**
 * Starts one location fix through the application's LocationService and keeps the result in the
 * application cache under BAI_DU_LOCATION, where the screens look for it.
 */
public class LocationHelper {

    public static final String KEY_LOCATION = "BAI_DU_LOCATION";

    public void startLocation() {
        LocationService service = CreditApplication.getInstance().locationService;
        if (service == null) {
            return;
        }
        service.registerListener();
        service.setCallback(new LocationService.BaiduLocationCallBackListenner() {
            @Override
            public void onLocation(BDLocation location) {
                if (location != null) {
                    CreditApplication.put(KEY_LOCATION, location);
                }
            }

            @Override
            public void onLocationError(String msg) {
                LogUtil.Log.error("LocationHelper", "location failed: " + msg);
            }
        });
        service.start();
    }
}
