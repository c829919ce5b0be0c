// Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served here): no statistics
// server is reachable, so events are only logged; the signed-in account is kept for them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static String profileId;

    /** onProfileSignIn(id) */
    public static void c(String id) {
        profileId = id;
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i("MobclickAgent", "event " + eventId + " " + map + " value " + value + " user " + profileId);
    }
}
