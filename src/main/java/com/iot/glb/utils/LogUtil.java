/*
 * Gates Android logging behind the DEBUG constant. Each level method forwards to android.util.Log
 * only when isLoggable returns true, and isLoggable returns DEBUG. With DEBUG false every call is
 * a no-op; setting it to true enables all levels for all tags.
 */
package com.iot.glb.utils;

public class LogUtil {
    public static final boolean DEBUG = false;

    public static final class Log {
        private static boolean isEnabledFor(String tag, Object o) {
            return DEBUG;
        }

        public static void info(String mTag, String msg) {
            if (Log.isLoggable(mTag, msg)) {
                android.util.Log.i(mTag, msg);
            }
        }

        public static void error(String mTag, String msg) {
            if (Log.isLoggable(mTag, msg)) {
                android.util.Log.e(mTag, msg);
            }
        }

        public static void debug(String mTag, String msg) {
            if (Log.isLoggable(mTag, msg)) {
                android.util.Log.d(mTag, msg);
            }
        }

        public static void warn(String mTag, String msg) {
            if (Log.isLoggable(mTag, msg)) {
                android.util.Log.w(mTag, msg);
            }
        }

        public static void verbose(String mTag, String msg) {
            if (Log.isLoggable(mTag, msg)) {
                android.util.Log.v(mTag, msg);
            }
        }

        private static boolean isLoggable(String tag, String msg) {
            // Ignores both the tag and the message, so the one flag decides for every level.
            return DEBUG;
        }
    }
}
