/*
 * Holds the state for reading pixels through two alternating GL pixel-pack buffers. The
 * constructor sets the size and starts the indices at 0 and 1. swapIndices unbinds the pack buffer
 * and flips both indices, and release drops the buffer ids. This class never sets byteBuffer,
 * bufferSize or pboIds.
 */
package com.selvalio.ulive.internal.utils.gles;

import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class PBOImageReader {

    public boolean enabled;
    public int width;
    public int height;

    public int readIndex;
    public int writeIndex;
    public ByteBuffer byteBuffer;
    public int bufferSize;
    public IntBuffer pboIds;
    private final int bytesPerPixel = 4;
    public boolean initialized = false;

    static {
        // The static initializer loads ugles before glReadPixels can be called.
        System.loadLibrary("ugles");
    }

    public static native void glReadPixels(int x, int y, int width, int height, int scaleType, int angle);

    public PBOImageReader(int width, int height) {
        this.width = width;
        this.height = height;
        readIndex = 0;
        writeIndex = 1;
        enabled = true;
    }

    public void swapIndices() {
        // Binding 0 to GL_PIXEL_PACK_BUFFER leaves no pack buffer bound, so a later GL read goes
        // to client memory unless a buffer is bound again.
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        // (i + 1) % 2 toggles between 0 and 1. Both indices start apart and flip together, so they
        // never name the same buffer.
        readIndex = (readIndex + 1) % 2;
        writeIndex = (writeIndex + 1) % 2;
    }

    public final void release() {
        if (pboIds != null) {
            pboIds = null;
            initialized = false;
        }
    }
}
