/*
 * Holds one process-wide camera facing value, front by default, that any caller can read or
 * replace through the static getter and setter.
 */
package com.selvalio.ulive.internal.utils.camera;

import android.hardware.Camera;

/**
 * 记录当前采集摄像头朝向
 */
public final class CameraHelper {
    private static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private CameraHelper() {}

    public static int getCameraFacing() {
        return cameraFacing;
    }

    public static void setCameraFacing(int facing) {
        cameraFacing = facing;
    }
}
