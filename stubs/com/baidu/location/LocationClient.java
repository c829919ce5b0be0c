// Stand-in for the Baidu location SDK's LocationClient (not served here): no location service is
// reachable, so each report is read from system properties baidu.location.lat / .lng (required)
// and .province, .city, .cityCode, .district, .street, .streetNumber, .poi (optional; points of
// interest, names separated by ";", given when the options ask for them). Without lat/lng
// the report is TypeCriteriaException. Reports go to the listeners on the main thread, once on
// start and then every scan span (when >= 1000 ms) until stop.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final String PREFIX = "baidu.location.";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        public void run() {
            if (!started) return;
            BDLocation location = readLocation();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation readLocation() {
        BDLocation loc = new BDLocation();
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            loc.latitude = Double.parseDouble(System.getProperty(PREFIX + "lat"));
            loc.longitude = Double.parseDouble(System.getProperty(PREFIX + "lng"));
        } catch (NullPointerException | NumberFormatException e) {
            loc.locType = BDLocation.TypeCriteriaException;
            loc.locTypeDescription = "no location basis";
            return loc;
        }
        loc.locType = BDLocation.TypeNetWorkLocation;
        loc.locTypeDescription = "network location successful";
        loc.radius = 40f;
        if (option.needAddress) {
            loc.countryCode = "0";
            loc.country = "中国";
            loc.province = System.getProperty(PREFIX + "province");
            loc.city = System.getProperty(PREFIX + "city");
            loc.cityCode = System.getProperty(PREFIX + "cityCode");
            loc.district = System.getProperty(PREFIX + "district");
            loc.street = System.getProperty(PREFIX + "street");
            loc.streetNumber = System.getProperty(PREFIX + "streetNumber");
            StringBuilder addr = new StringBuilder();
            for (String part : new String[]{loc.country, loc.province, loc.city, loc.district, loc.street, loc.streetNumber}) {
                if (part != null) addr.append(part);
            }
            loc.addrStr = addr.toString();
        }
        String pois = System.getProperty(PREFIX + "poi");
        if (option.needPoiList && pois != null) {
            for (String name : pois.split(";")) {
                if (!name.isEmpty()) loc.poiList.add(new Poi(name));
            }
        }
        return loc;
    }
}
