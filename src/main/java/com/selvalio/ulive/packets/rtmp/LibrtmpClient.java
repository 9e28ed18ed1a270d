/*
 * Static JNI bridge to the ustreaming library. open returns a long handle, and read, write, close
 * and getIpAddress each take that handle as their first argument.
 */
package com.selvalio.ulive.packets.rtmp;

public final class LibrtmpClient {

    private LibrtmpClient() {}

    static {
        System.loadLibrary("ustreaming");
    }

    public static native long open(String url, String ip, boolean isPublish);

    public static native int read(long rtmpPointer, byte[] data, int offset, int size);

    public static native int write(long rtmpPointer, byte[] data, int offset, int size, int type);

    public static native int close(long rtmpPointer);

    public static native String getIpAddress(long rtmpPointer);
}
