/*
 * Device stand-in for the native GraphicBuffer bridge (the real one maps an Android GraphicBuffer
 * bound to the texture and copies its pixels out). Here a buffer is only an id, and a read copies
 * the current GL framebuffer with glReadPixels into the caller's buffer.
 */
package com.lemon.faceu.sdk.utils;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public final class FuMedia {
    private static final AtomicLong nextId = new AtomicLong(1);

    private FuMedia() {}

    public static long initGraphicBuffer(int width, int height) {
        return nextId.getAndIncrement();
    }

    public static long wrapGraphicBuffer(int width, int height, long nativeBuffer) {
        return nextId.getAndIncrement();
    }

    public static void readGraphicBuffer(long id, ByteBuffer dst, int width, int height) {
        dst.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, dst);
    }

    public static void destroyGraphicBuffer(long id) {
    }
}
