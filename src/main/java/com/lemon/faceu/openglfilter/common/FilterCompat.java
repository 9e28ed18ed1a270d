/*
 * Holds a switch that picks whether the frame-read buffer is created by reflection or through
 * FuMedia.
 */
package com.lemon.faceu.openglfilter.common;

/**
 * 机型兼容开关
 */
public final class FilterCompat {
    /**
     * true: 通过反射android.view.GraphicBuffer创建读帧缓冲; false: 由FuMedia创建
     */
    public static boolean useReflectionToCreateBuffer = false;

    private FilterCompat() {}
}
