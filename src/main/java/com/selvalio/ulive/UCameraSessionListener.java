/*
 * Callback contract through which a camera session reports its preview size choice, a successful
 * open, each NV21 preview frame, errors and flash changes. Each Error constant carries a details
 * string; setDetails writes it and toString reads it back.
 */
package com.selvalio.ulive;

import java.util.List;

/**
 * <p>
 * CameraSession回调接口
 * </p>
 */
public interface UCameraSessionListener {

    enum Error {
        START_PREVIEW_FAILED, REQUEST_FLASH_MODE_FAILED, NO_NV21_PREVIEW_FORMAT, NO_SUPPORT_PREVIEW_SIZE, NO_PERMISSION, UNKNOWN;
        /**
         * Enum constants are singletons, so a details string set for one report stays on that
         * constant and is seen by every later holder until it is overwritten. toString returns
         * null until setDetails has run.
         */
        private String details;

        /**
         * @param details
         *            the details to set
         */
        public final void setDetails(String details) {
            this.details = details;
        }

        @Override
        public final String toString() {
            return details;
        }
    }

    /**
     * 指定CameraSession采集预览尺寸
     * @param cameraIndex
     *         开启预览的摄像头索引值
     * @param sizes
     *         {@link USize} 设备支持的size列表
     * @return
     */
    USize[] onPreviewSizeChoose(int cameraIndex, List<USize> sizes);

    /**
     * 摄像头打开成功
     * @param cameraIndex
     *         开启预览的摄像头索引值
     * @param nv21PreviewFormats
     *         预览格式列表
     * @param previewWidth
     *         实际摄像头打开成功的预览宽
     * @param previewHeight
     *         实际摄像头打开成功的预览高
     */
    void onCameraOpenSucceed(int cameraIndex, List<Integer> nv21PreviewFormats, int previewWidth, int previewHeight);

    /**
     * Called as preview frames are displayed.
     * @param cameraIndex
     *         开启预览的摄像头索引值
     * @param nv21Data
     * @param width
     * @param height
     */
    void onPreviewFrame(int cameraIndex, byte[] nv21Data, int width, int height);

    /**
     * 相机错误
     * @param error
     * @param details
     */
    void onCameraError(Error error, Object details);

    /**
     * 相机闪光灯状态改变
     * @param cameraIndex
     * @param isOn
     *         当前视频采集闪光灯状态
     */
    void onCameraFlashSwitched(int cameraIndex, boolean isOn);
}
