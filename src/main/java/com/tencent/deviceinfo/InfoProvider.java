package com.tencent.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One place a DeviceInfo is stored, tied to one of the device's own ids (its key). A stored record
 * is found again only while that id is unchanged, and nothing is stored or found while the id
 * cannot be read.
 */
abstract class InfoProvider {
    private static final String PREFS = "com.tencent.deviceinfo";
    protected final Context context;

    InfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The name of this provider's slot. */
    protected abstract String name();

    /** The device id this provider's record belongs to, or null when unreadable. */
    protected abstract String key();

    /** The stored record for the current key, or null. */
    DeviceInfo get() {
        String slot = slot();
        return slot == null ? null : DeviceInfo.fromJson(prefs().getString(slot, null));
    }

    /** Stores info under the current key. */
    void fill(DeviceInfo info) {
        String slot = slot();
        String json = info == null ? null : info.toJson();
        if (slot != null && json != null) {
            prefs().edit().putString(slot, json).apply();
        }
    }

    private String slot() {
        String key = key();
        return key == null ? null : name() + "_" + Integer.toHexString(key.hashCode());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
