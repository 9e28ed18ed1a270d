package com.selvalio.ucommon.xlog;

import android.util.Log;

/**
 * SDK logger: logcat, and the cache log file while {@link LoggerManager} has it open.
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        LoggerManager.write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        LoggerManager.write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        LoggerManager.write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        LoggerManager.write("E", tag, msg);
    }
}
