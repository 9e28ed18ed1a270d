/*
 * Small helpers: a check treating null and empty strings alike, and a stopwatch in wall-clock
 * milliseconds counted from construction.
 */
package com.lemon.faceu.sdk.utils;

public final class MiscUtils {

    private MiscUtils() {}

    public static boolean isNilOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 计时：getDiff返回自创建起经过的毫秒数
     */
    public static class TestTime {
        private final long start = System.currentTimeMillis();

        public long getDiff() {
            return System.currentTimeMillis() - start;
        }
    }
}
