package com.tencent.deviceinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One device record: the reported uuid, the telephony device id, the Android id (secondaryId) and
 * when it was reported. Providers store it as JSON.
 */
public class DeviceInfo {
    public String uuid;
    public String deviceId;
    public String secondaryId;
    public long timestamp;

    public String toJson() {
        try {
            return new JSONObject()
                    .put("uuid", uuid)
                    .put("deviceId", deviceId)
                    .put("secondaryId", secondaryId)
                    .put("timestamp", timestamp)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Null for null or unreadable text. */
    public static DeviceInfo fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            DeviceInfo info = new DeviceInfo();
            info.uuid = object.optString("uuid", null);
            info.deviceId = object.optString("deviceId", null);
            info.secondaryId = object.optString("secondaryId", null);
            info.timestamp = object.optLong("timestamp");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
