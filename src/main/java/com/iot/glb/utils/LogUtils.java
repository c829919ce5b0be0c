package com.iot.glb.utils;

/**
 * Logging through LogUtil: LogUtils.Logger.debug(tag, msg), also reachable as LogUtils.logger.
 */
public class LogUtils {

    public static final Logger logger = new Logger();

    public static class Logger {

        public static void debug(String tag, String msg) {
            LogUtil.Log.debug(tag, msg);
        }
    }
}
