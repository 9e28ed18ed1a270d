/*
 * Holds the settings shared by the capture, preview, encoding and sending stages as one mutable
 * object whose public fields are read and written directly. Many fields start at -1 rather than 0.
 * Integer mode fields select behaviour elsewhere; for example, VideoEncoder.createEncoder reads
 * codecMode and filterMode. The two atomic counters let frame and drop counts be updated without
 * locking, and toString renders most fields for logging.
 */
package com.selvalio.ulive.internal;

import com.selvalio.ulive.UVideoProfile;

import java.util.concurrent.atomic.AtomicInteger;

public class AVOptions {
    /**
     * Static, so each construction overwrites it with LiveConstants.logTag for every instance.
     */
    private static String logTag;
    // control
    public boolean done = false;
    public boolean printDetailMsg = false;

    // module switch
    public int codecMode;
    /**
     * The encoders read 0 as byte-buffer input and 1 as surface input; the software encoder
     * rejects 1.
     */
    public int filterMode = -1;
    public int renderingMode;
    public String rtmpUrl;
    public String tcUrl;

    // camera
    public int frontCameraDirectionMode;
    public int backCameraDirectionMode;
    /**
     * While the front camera is active, the encoders pass the inverse of this flag to the native
     * converters as the flip argument.
     */
    public boolean isFrontCameraOutputNeedFlip;

    public boolean isPortrait;
    public int videoCaptureOrientation;
    public int videoCaptureWidth;
    public int videoCaptureHeight;
    /**
     * Target size of encoded frames. The encoders size their conversion buffers as width times
     * height times 3/2, so 1280 by 720 gives 1382400 bytes.
     */
    public int videoOutputWidth = -1;
    public int videoOutputHeight = -1;
    public int videoFPS = -1;
    public UVideoProfile.Resolution resolution;

    public float cropRatio;

    // preview
    public int previewColorFormat = -1;
    /**
     * Size of the NV21 frames handed to encodeFrame, which is passed to the native converters as
     * the source size.
     */
    public int previewWidth;
    public int previewHeight;
    public int previewBufferSize;
    public int previewMinFps;
    public int previewMaxFps;

    // encoding
    public int mediacodecAVCColorFormat = -1;
    public int mediacdoecAVCBitRate = -1;
    public int senderQueueLength;
    public int videoEncoderMode = -1;
    public int audioEncoderMode = -1;
    public int videoBufferQueueNum = -1;
    public int audioBufferQueueNum = -1;

    // audio recorder
    public int audioRecorderFormat;
    public int audioRecorderSampleRate;
    public int audioRecorderChannelConfig;
    public int audioRecorderSource;

    // audio encoder
    public int audioSampleSize = -1;
    public int audioCaptureMode = -1;

    // mediacodec
    public int mediacodecAVCFrameRate = -1;
    public int mediacodecAVCIFrameInterval = -1;
    public int mediacodecAVCProfile = -1;
    public int mediacodecAVCLevel = -1;
    public int mediacodecAACProfile = -1;
    public int mediacodecAACSampleRate = -1;
    public int mediacodecAACChannelCount = -1;
    public int mediacodecAACBitRate = -1;
    public int mediacodecAACMaxInputSize = -1;
    public int reserved = 0;

    /**
     * AtomicInteger lets counts be incremented from several threads without losing updates.
     */
    public AtomicInteger frameCounter = new AtomicInteger();
    public AtomicInteger dropCounter = new AtomicInteger();

    public int inputFormat = -1;

    public AVOptions() {
        logTag = LiveConstants.logTag;
    }

    @Override
    public String toString() {
        // Some entries are fixed text rather than field values: printDetailMsg always appears as
        // false, and the two audio recorder size entries always appear as 0.
        return "AVOptions{" +
                "done=" + done +
                ", printDetailMsg=false" +
                ", codecMode=" + codecMode +
                ", filterMode=" + filterMode +
                ", renderingMode=" + renderingMode +
                ", rtmpUrl='" + rtmpUrl +
                ", tcurl='" + tcUrl +
                ", frontCameraDirectionMode=" + frontCameraDirectionMode +
                ", backCameraDirectionMode=" + backCameraDirectionMode +
                ", isFrontCameraNeedFlip=" + isFrontCameraOutputNeedFlip +
                ", isPortrait=" + isPortrait +
                ", videoCaptureWidth=" + videoCaptureWidth +
                ", videoCaptureHeight=" + videoCaptureHeight +
                ", videoOutputWidth=" + videoOutputWidth +
                ", videoOutputHeight=" + videoOutputHeight +
                ", videoFPS=" + videoFPS +
                ", cropRatio=" + cropRatio +
                ", previewColorFormat=" + previewColorFormat +
                ", previewBufferSize=" + previewBufferSize +
                ", mediacodecAVCColorFormat=" + mediacodecAVCColorFormat +
                ", mediacdoecAVCBitRate=" + mediacdoecAVCBitRate +
                ", videoBufferQueueNum=" + videoBufferQueueNum +
                ", audioBufferQueueNum=" + audioBufferQueueNum +
                ", audioRecoderFormat=" + audioRecorderFormat +
                ", audioRecoderSampleRate=" + audioRecorderSampleRate +
                ", audioRecoderChannelConfig=" + audioRecorderChannelConfig +
                ", audioRecoderSliceSize=0" +
                ", audioRecoderSource=" + audioRecorderSource +
                ", audioRecoderBufferSize=0" +
                ", previewMaxFps=" + previewMaxFps +
                ", previewMinFps=" + previewMinFps +
                ", mediacodecAVCFrameRate=" + mediacodecAVCFrameRate +
                ", mediacodecAVCIFrameInterval=" + mediacodecAVCIFrameInterval +
                ", mediacodecAVCProfile=" + mediacodecAVCProfile +
                ", mediacodecAVClevel=" + mediacodecAVCLevel +
                ", mediacodecAACProfile=" + mediacodecAACProfile +
                ", mediacodecAACSampleRate=" + mediacodecAACSampleRate +
                ", mediacodecAACChannelCount=" + mediacodecAACChannelCount +
                ", mediacodecAACBitRate=" + mediacodecAACBitRate +
                ", mediacodecAACMaxInputSize=" + mediacodecAACMaxInputSize +
                ", videoCaputreOrientation=" + videoCaptureOrientation +
                ", senderQueueLength=" + senderQueueLength +
                "}";
    }
}
