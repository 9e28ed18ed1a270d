/*
 * Device stand-in: the camera, the GL preview/filter renderer, the encoders and the RTMP push
 * cannot run here, so no frame is captured, drawn or sent (getDrawFps is 0, a screenshot delivers
 * null, delivered frames are dropped). The engine keeps the profile, filters and listeners it is
 * given and the preview, camera, flash, mirror and codec state, reports the stream states as
 * AudioStreamingEngine does, and tells the camera session listener of the camera it "opens".
 */
package com.selvalio.ulive.internal.engine.video.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;

import com.selvalio.ulive.UCameraProfile;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UFilterProfile;
import com.selvalio.ulive.UPosition;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.USize;
import com.selvalio.ulive.UVideoProfile;
import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;
import com.selvalio.ulive.framework.AudioBufferFrame;
import com.selvalio.ulive.framework.ImageBufferFrame;
import com.selvalio.ulive.internal.engine.audio.AudioStreamingEngine;
import com.selvalio.ulive.internal.utils.camera.CameraHelper;

import java.util.Collections;

/**
 * Adds preview, filter and camera-control state to the inherited prepare, record and mute logic.
 * Every method that reads streamingProfile, including startPreview through openCamera, needs
 * prepare to have run first; otherwise it throws NullPointerException.
 */
public class EasyStreamingEngine extends AudioStreamingEngine implements UEasyStreaming {

    private SurfaceTexture surfaceTexture;
    /**
     * Set by startPreview and cleared by stopPreview. switchCamera reopens the camera only while
     * this is true.
     */
    private boolean previewing;
    /**
     * The last view size passed to startPreview or updatePreview. It is used as the capture size
     * only under RATIO_AUTO.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Local flash state. It resets to off whenever preview stops or the camera switches.
     */
    private boolean flashOn;
    private UVideoCPUFilter cpuFilter;
    private UVideoGPUFilter gpuFilter;
    private UCameraSessionListener cameraSessionListener;
    private OnProcessedFrameListener processedFrameListener;

    @Override
    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        previewWidth = width;
        previewHeight = height;
        previewing = true;
        // openCamera reads getCameraPreviewSize, so the view size must be stored first for
        // RATIO_AUTO to report it.
        openCamera();
    }

    @Override
    public void updatePreview(int width, int height) {
        // Only the size is recorded. The camera is not reopened, so no new onCameraOpenSucceed is
        // sent.
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public void stopPreview(boolean releaseTexture) {
        previewing = false;
        flashOn = false;
        if (releaseTexture) {
            // LiveCameraView passes true here, since its surface is being destroyed at that point.
            surfaceTexture = null;
        }
    }

    @Override
    public boolean toggleCodecMode() {
        UVideoProfile videoProfile = streamingProfile.getVideoProfile();
        // Flips between the two modes: any value other than CODEC_MODE_HARD goes to HARD. From
        // HARD the target is SOFT, which is refused while getFilterMode() is GPU; the method then
        // returns false and leaves the profile untouched.
        int codecMode = videoProfile.getCodecMode() == UVideoProfile.CODEC_MODE_HARD
                ? UVideoProfile.CODEC_MODE_SOFT : UVideoProfile.CODEC_MODE_HARD;
        // 软编不支持GPU预处理
        if (codecMode == UVideoProfile.CODEC_MODE_SOFT && getFilterMode() == UFilterProfile.FilterMode.GPU) {
            return false;
        }
        // The mode is written into the profile itself, so any holder of the same profile object,
        // such as the controller view, sees the change.
        videoProfile.codecMode(codecMode);
        return true;
    }

    @Override
    public void setVideoCPUFilter(UVideoCPUFilter cpuFilter) {
        this.cpuFilter = cpuFilter;
    }

    @Override
    public void setVideoGPUFilter(UVideoGPUFilter gpuFilter) {
        this.gpuFilter = gpuFilter;
    }

    /**
     * Acquire returns the stored filter, or null. Release clears it, and there is no other
     * lifetime tracking.
     */
    @Override
    public UVideoCPUFilter acquireVideoCPUFilter() {
        return cpuFilter;
    }

    @Override
    public UVideoGPUFilter acquireVideoGPUFilter() {
        return gpuFilter;
    }

    @Override
    public void releaseVideoCPUFilter() {
        cpuFilter = null;
    }

    @Override
    public void releaseVideoGPUFilter() {
        gpuFilter = null;
    }

    @Override
    public boolean toggleFlashMode() {
        flashOn = !flashOn;
        // The index and the new state are captured now, so a toggle made before the post runs
        // cannot change what this callback reports.
        final int cameraIndex = streamingProfile.getCameraProfile().getCameraIndex();
        final boolean isOn = flashOn;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraSessionListener != null) {
                    cameraSessionListener.onCameraFlashSwitched(cameraIndex, isOn);
                }
            }
        });
        return flashOn;
    }

    @Override
    public boolean isFlashModeOn() {
        return flashOn;
    }

    @Override
    public boolean setZoomByPercent(float rate) {
        // 无摄像头可缩放
        return false;
    }

    @Override
    public float getDrawFps() {
        return 0;
    }

    @Override
    public USize getVideoOutputSize() {
        UVideoProfile.Resolution resolution = streamingProfile.getVideoProfile().getResolution();
        // The output size always comes from the resolution preset, including for RATIO_AUTO,
        // unlike getCameraPreviewSize.
        return new USize(resolution.outputWidth, resolution.outputHeight);
    }

    @Override
    public USize getCameraPreviewSize() {
        UVideoProfile.Resolution resolution = streamingProfile.getVideoProfile().getResolution();
        // 自动分辨率按预览视图尺寸采集
        if (resolution == UVideoProfile.Resolution.RATIO_AUTO) {
            // Before any startPreview both values are 0, so this returns a 0×0 size.
            return new USize(previewWidth, previewHeight);
        }
        return new USize(resolution.captureWidth, resolution.captureHeight);
    }

    @Override
    public boolean switchCamera() {
        UCameraProfile cameraProfile = streamingProfile.getCameraProfile();
        // Any index that is not CAMERA_FACING_FRONT becomes front, so the result is always one of
        // the two facings.
        cameraProfile.setCameraIndex(cameraProfile.getCameraIndex() == UCameraProfile.CAMERA_FACING_FRONT
                ? UCameraProfile.CAMERA_FACING_BACK : UCameraProfile.CAMERA_FACING_FRONT);
        flashOn = false;
        // When not previewing, the reopen is skipped, and the next startPreview opens the new
        // index.
        if (previewing) {
            openCamera();
        }
        return true;
    }

    @Override
    public void frontCameraFlipHorizontal(boolean flipHorizontal) {
        // Only the camera profile changes. CameraControllerView reads the flag back from there to
        // toggle it.
        streamingProfile.getCameraProfile().frontCameraFlip(flipHorizontal);
    }

    @Override
    public int getFilterMode() {
        return streamingProfile.getFilterProfile().getFilterMode();
    }

    @Override
    public void setOnCameraSessionListener(UCameraSessionListener listener) {
        this.cameraSessionListener = listener;
    }

    @Override
    public void setOnProcessedFrameListener(OnProcessedFrameListener listener) {
        this.processedFrameListener = listener;
    }

    @Override
    public void deliverLocalAudioFrame(AudioBufferFrame audioFrame) {
        // 无音频编码与推流，帧被丢弃
    }

    @Override
    public void deliverRemoteVideoFrame(ImageBufferFrame videoFrame, UPosition position) {
        // 无渲染器，帧被丢弃
    }

    @Override
    public void takeScreenShot(UScreenShotListener listener) {
        // Because the result is posted rather than delivered directly, the listener runs on the
        // main thread after this method returns.
        mainHandler.post(new UScreenShotListener.ScreenShotResultRunnable(listener, null));
    }

    private void openCamera() {
        final int cameraIndex = streamingProfile.getCameraProfile().getCameraIndex();
        // The facing is passed to CameraHelper on the calling thread, while the listener callback
        // is deferred to the main thread.
        CameraHelper.setCameraFacing(cameraIndex);
        // The size is captured now, so the callback reports it as of this open even if the preview
        // size changes before the callback runs.
        final USize size = getCameraPreviewSize();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraSessionListener != null) {
                    // NV21 is reported as the only preview format.
                    cameraSessionListener.onCameraOpenSucceed(cameraIndex, Collections.singletonList(ImageFormat.NV21),
                            size.getWidth(), size.getHeight());
                }
            }
        });
    }
}
