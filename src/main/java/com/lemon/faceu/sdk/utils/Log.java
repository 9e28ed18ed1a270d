/*
 * Wraps android.util.Log with printf-style messages: each level runs String.format only when
 * arguments are given, so a message without arguments, percent signs included, is logged
 * unchanged.
 */
package com.lemon.faceu.sdk.utils;

/**
 * 日志，消息按String.format格式化
 */
public final class Log {

    private Log() {}

    public static void d(String tag, String fmt, Object... args) {
        android.util.Log.d(tag, format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        android.util.Log.i(tag, format(fmt, args));
    }

    public static void w(String tag, String fmt, Object... args) {
        android.util.Log.w(tag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        android.util.Log.e(tag, format(fmt, args));
    }

    /**
     * This overload is picked for exceptions; its message is never formatted and the stack trace
     * is logged.
     */
    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    private static String format(String fmt, Object... args) {
        return args.length == 0 ? fmt : String.format(fmt, args);
    }
}
