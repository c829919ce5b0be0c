package com.tencent.deviceinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the device's ids from Android and tells usable ids from empty or placeholder ones.
 */
public final class DeviceInfoUtils {
    /** The Android id that many devices of one old release share, so it identifies nothing. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private DeviceInfoUtils() {
    }

    /** A uuid is usable when it has at least 8 letters, digits or dashes and is not all zeros. */
    public static boolean isValidUuid(String uuid) {
        return uuid != null && uuid.matches("[0-9A-Za-z-]{8,}") && !uuid.matches("[0-]+");
    }

    /** An id is usable when it is not empty, not all zeros and not the shared Android id. */
    public static boolean isValidId(String id) {
        return id != null && id.trim().length() > 0 && !id.matches("0+") && !SHARED_ANDROID_ID.equals(id);
    }

    /** The telephony device id (IMEI/MEID), or null without READ_PHONE_STATE or telephony. */
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // SecurityException on releases that keep device ids from ordinary apps.
            return null;
        }
    }

    /** Settings.Secure.ANDROID_ID, or null. */
    public static String getSecondaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
