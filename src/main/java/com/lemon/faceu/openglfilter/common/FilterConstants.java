/*
 * Holds a global flag that turns on logging of how long each frame-read stage takes.
 */
package com.lemon.faceu.openglfilter.common;

public final class FilterConstants {
    /**
     * 打印读帧各阶段耗时
     */
    public static boolean VOIP_PROFILE = false;

    private FilterConstants() {}
}
