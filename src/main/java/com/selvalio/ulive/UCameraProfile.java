/*
 * Carries camera capture settings in the same fluent setter style as the other profiles: which
 * camera index to open and whether the front camera is mirrored. The capture queue length stays at
 * 3 because no setter exists for it. DirectionMode only groups flip and rotation flag constants.
 */
package com.selvalio.ulive;

/**
 * Camera配置信息
 */
public class UCameraProfile {

    /**
     * 后置摄像头
     */
    public static final int CAMERA_FACING_BACK = 0;
    /**
     * 前置摄像头
     */
    public static final int CAMERA_FACING_FRONT = 1;
    /**
     * 开启任一摄像头
     */
    public static final int CAMERA_ANY = -1;

    /**
     * 视频采集输出缓冲队列长度
     */
    private int videoBufferQueueNum;
    private boolean frontCameraFlip;
    private int cameraIndex;

    /**
     * Defaults to the front camera, no mirroring and a queue length of 3.
     */
    public UCameraProfile() {
        this.videoBufferQueueNum = 3;
        this.cameraIndex = CAMERA_FACING_FRONT;
        this.frontCameraFlip = false;
    }

    /**
     * 前置摄像头水平镜像翻转标记
     * @param frontCameraFlip
     *         是否需要水平镜像翻转
     * @return
     */
    public UCameraProfile frontCameraFlip(boolean frontCameraFlip) {
        this.frontCameraFlip = frontCameraFlip;
        return this;
    }

    public boolean isFrontCameraFlip() {
        return this.frontCameraFlip;
    }

    /**
     * 默认摄像头索引值
     * @return
     */
    public int getCameraIndex() {
        return cameraIndex;
    }

    /**
     * 默认摄像头索引值
     * @param cameraIndex
     *         指定开启的摄像头索引值
     * @return
     */
    public UCameraProfile setCameraIndex(int cameraIndex) {
        // Not checked against CAMERA_FACING_BACK, CAMERA_FACING_FRONT or CAMERA_ANY; any int is
        // stored and returned as given.
        this.cameraIndex = cameraIndex;
        return this;
    }

    /**
     * @return the videoBufferQueueNum
     * @hide
     */
    public int getVideoBufferQueueNum() {
        return videoBufferQueueNum;
    }

    @Override
    public String toString() {
        return "UCameraProfile{videoBufferQueueNum=" + videoBufferQueueNum + ", cameraIndex=" + cameraIndex
                + ", isFrontCameraNeedFlip=" + frontCameraFlip + "}";
    }

    /**
     * The flip flags use the low bits 0x1 and 0x2, and the rotations use the separate bits 0x10
     * through 0x80, so each constant occupies its own bit.
     */
    public final class DirectionMode {
        public static final int FLIP_HORIZONTAL = 0x1;
        public static final int FLIP_VERTICAL = 0x2;
        public static final int ROATATION_0 = 0x10;
        public static final int ROATATION_90 = 0x20;
        public static final int ROATATION_180 = 0x40;
        public static final int ROATATION_270 = 0x80;
    }
}
