/*
 * Full capture-and-push streaming interface that joins the audio, base and video operation sets.
 * On top of those it adds preview control on a SurfaceTexture and CPU or GPU filter registration.
 * It also adds camera controls (flash, zoom, switching and front mirroring) and hooks for
 * processed frames, local audio frames and remote video frames. The nested Factory cannot be
 * instantiated and returns a new EasyStreamingEngine on every call. OnProcessedFrameListener is
 * the callback type that setOnProcessedFrameListener accepts.
 */
package com.selvalio.ulive;

import android.graphics.SurfaceTexture;

import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;
import com.selvalio.ulive.framework.AudioBufferFrame;
import com.selvalio.ulive.framework.ImageBufferFrame;
import com.selvalio.ulive.internal.IAudioOperation;
import com.selvalio.ulive.internal.IBaseOperation;
import com.selvalio.ulive.internal.IVideoOperation;
import com.selvalio.ulive.internal.engine.video.camera.EasyStreamingEngine;

/**
 * <p>
 * ULive全功能采集推流管理引擎
 * </p>
 */
@SuppressWarnings("unused")
public interface UEasyStreaming extends IAudioOperation, IBaseOperation, IVideoOperation {

    // ---------------------------- Prepare & Control start -------------------------------------

    /**
     * 开始预览
     * @param surfaceTexture
     *         视频预览对象
     * @param width
     *         视频预览视图宽
     * @param height
     *         视频预览视图高
     */
    void startPreview(SurfaceTexture surfaceTexture, int width, int height);

    /**
     * 更新预览尺寸
     * @param width
     *         视频预览视图宽
     * @param height
     *         视频预览视图高
     */
    void updatePreview(int width, int height);

    /**
     * 停止预览
     * @param releaseTexture
     *         停止预览时是否清空内部SurfaceTexture
     */
    void stopPreview(boolean releaseTexture);

    // ---------------------------- Prepare & Control end ---------------------------------------

    // ---------------------------- StreamProfile settings start --------------------------------
    /**
     * 切换Stream编码模式
     * @return 失败返回false, 成功返回true
     */
    @Deprecated
    boolean toggleCodecMode();

    // ---------------------------- StreamProfile settings end ----------------------------------

    // ---------------------------- Filter settings start ----------------------------------------

    /**
     * 注册CPU相关方法
     * @param cpuFilter
     *         UVideoCPUFilter实现子类
     */
    void setVideoCPUFilter(UVideoCPUFilter cpuFilter);

    /**
     * GPU counterpart of setVideoCPUFilter, taking a UVideoGPUFilter instead of a UVideoCPUFilter.
     */
    void setVideoGPUFilter(UVideoGPUFilter gpuFilter);

    UVideoCPUFilter acquireVideoCPUFilter();

    UVideoGPUFilter acquireVideoGPUFilter();

    /**
     * Release methods pair with the set and acquire methods, one for each filter kind.
     */
    void releaseVideoCPUFilter();

    void releaseVideoGPUFilter();

    // ---------------------------- Filter settings end ------------------------------------------

    // ---------------------------- Camera settings start ----------------------------------------
    /**
     * 开关当前已经打开摄像头的闪光灯
     * @return true则说明闪光灯已打开，否则flase
     */
    boolean toggleFlashMode();

    /**
     * 查询当前已经打开摄像头的闪光灯状态
     * @return true则说明闪光灯已打开，否则false
     */
    boolean isFlashModeOn();

    /**
     * Change the zoom rate by percent.
     * @param rate
     * @return Returns whether the zoom change had an effect.
     */
    boolean setZoomByPercent(float rate);

    float getDrawFps();

    @Deprecated
    USize getVideoOutputSize();

    @Deprecated
    USize getCameraPreviewSize();

    /**
     * 前/后置摄像头动态切换
     * @return 是否切换成功
     */
    boolean switchCamera();

    /**
     * 前置摄像头水平镜像翻转
     * @param flipHorizontal
     *         是否水平镜像翻转
     */
    void frontCameraFlipHorizontal(boolean flipHorizontal);

    // ---------------------------- Camera settings end ------------------------------------------

    /**
     * 获取视频预处理Filter模式
     * @return 视频预处理Filter模式,请参考{@link UFilterProfile.FilterMode}
     */
    int getFilterMode();

    /**
     * Registers the UCameraSessionListener that receives the preview size choice, open, frame,
     * error and flash callbacks.
     */
    void setOnCameraSessionListener(UCameraSessionListener listener);

    /**
     * Callback type for setOnProcessedFrameListener; each call carries the frame bytes with their
     * width, height, millisecond timestamp, image format and rotation.
     */
    interface OnProcessedFrameListener {
        /**
         * 预处理完成的视频帧回调
         */
        void onProcessedFrame(byte[] data, int width, int height, long timestampMs, int imgFormat, int rotation);
    }

    /**
     * 设置预处理完成视频帧的回调
     */
    void setOnProcessedFrameListener(OnProcessedFrameListener listener);

    /**
     * 投递本地音频帧
     */
    void deliverLocalAudioFrame(AudioBufferFrame audioFrame);

    /**
     * 远端视频帧渲染
     */
    void deliverRemoteVideoFrame(ImageBufferFrame videoFrame, UPosition position);

    /**
     * newInstance builds a fresh EasyStreamingEngine on each call, so separate calls never return
     * the same engine.
     */
    class Factory {
        public static UEasyStreaming newInstance() {
            return new EasyStreamingEngine();
        }

        private Factory() {}
    }
}
