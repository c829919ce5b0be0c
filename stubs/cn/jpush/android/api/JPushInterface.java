// Stand-in for the JPush SDK (cn.jpush, not served here): no push service is reachable, so init
// and debug mode do nothing, and alias/tags are confirmed through the callback.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Reports code 0 (success) with the alias and tags through the callback, on the main thread. */
    public static void setAliasAndTags(Context context, final String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        final Set<String> reported = newTags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(newTags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    callback.gotResult(0, newAlias, reported);
                }
            });
        }
    }
}
