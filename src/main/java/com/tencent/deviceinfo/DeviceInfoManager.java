/*
 * Lazily created singleton that reads stored device info from providers keyed 1, 2 and 4, and
 * writes an updated record back to them. collect tries those keys in order and takes the first
 * record whose uuid is valid, or else an empty record. report starts from that record, sets the
 * given uuid, replaces ids that fail validation, stamps the current time and hands the record to
 * each provider's fill.
 */
package com.tencent.deviceinfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceInfoManager
{
    private static DeviceInfoManager
                         instance    = null;
    private   Context             appContext  = null;

    private Map<Integer, InfoProvider> providers   = null;
    private int           retryCount  = 0;

    private DeviceInfoManager(Context context)
    {
        // The singleton keeps the application context rather than the context that was passed in.
        appContext = context.getApplicationContext();
        providers  = new HashMap<>(3);
        providers.put(1, new TelephonyInfoProvider(context));
        providers.put(2, new AndroidIdInfoProvider(context));
        providers.put(4, new SystemInfoProvider(context));
    }

    // Returns the first stored info with a valid uuid, trying the providers in the given order
    private DeviceInfo selectInfo(List<Integer> infoTypes)
    {
        DeviceInfo info = null;
        if (infoTypes != null && infoTypes.size() >= 0) {
            for (Integer infoType : infoTypes) {
                InfoProvider provider = providers.get(infoType);
                if (provider != null) {
                    info = provider.get();
                    if (info != null && DeviceInfoUtils.isValidUuid(info.uuid)) {
                        return info;
                    }
                }
            }
        }
        // Falls back to a fresh empty record, so collect never returns null.
        return new DeviceInfo();
    }

    public synchronized static DeviceInfoManager getInstance(Context context)
    {
        // Only the first call's context is used, and contexts passed on later calls are ignored.
        if (instance == null)
            instance = new DeviceInfoManager(context);
        return instance;
    }

    public final void report(String uuid)
    {
        DeviceInfo info = collect();
        info.uuid = uuid;
        if (!DeviceInfoUtils.isValidId(info.deviceId))
            info.deviceId = DeviceInfoUtils.getDeviceId(appContext);
        if (!DeviceInfoUtils.isValidId(info.secondaryId))
            info.secondaryId = DeviceInfoUtils.getSecondaryId(appContext);
        info.timestamp = System.currentTimeMillis();
        // Fill order follows the HashMap's iteration order, not the 1, 2, 4 order that collect
        // uses.
        for (Map.Entry<Integer, InfoProvider> provider : providers.entrySet()) {
            provider.getValue().fill(info);
        }
    }

    public final DeviceInfo collect()
    {
        return selectInfo(new ArrayList<>(Arrays.asList(1, 2, 4)));
    }
}
