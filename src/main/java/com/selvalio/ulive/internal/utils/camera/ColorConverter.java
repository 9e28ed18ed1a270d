/*
 * Declares static native methods that take pixel arrays plus width and height and are implemented
 * in the ustreaming library. The class cannot be instantiated, so each call goes through the
 * static methods.
 */
package com.selvalio.ulive.internal.utils.camera;

public final class ColorConverter {

    private ColorConverter() {}

    static {
        // Runs once, on the class's first use. If the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError, the class fails to initialize, and no method here can be called.
        System.loadLibrary("ustreaming");
    }

    public static native void readGlPixel(int[] input, int[] output, int width, int height);

    public static native void nv21ToYuv(byte[] nv21, byte[] output_y, byte[] output_u, byte[] output_v, int width, int height);

    public static native void yuv420spToYuv420p(byte[] input, byte[] output, int width);

    public static native void fixNv21(byte[] input, byte[] output, int width, int height, int fix);

    public static native void nv21ToArgb(byte[] nv21, int[] argb, int width, int height);

    public static native void nv21ToYuv420p(byte[] input, byte[] output, int width);

    public static native void nv21ToYuv420sp(byte[] input, byte[] output, int width);
}
