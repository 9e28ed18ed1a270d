/*
 * Wraps H.264 video encoding behind one abstract API with two implementations: one drives an
 * Android MediaCodec encoder and the other calls a native encoder. createEncoder chooses the
 * implementation from the shared AVOptions. Callers then call initEncoder, then allocateBuffers,
 * then encodeFrame for each NV21 preview frame, and finally releaseEncoder. Both implementations
 * first convert each frame through native code into a buffer sized for the output resolution,
 * flipping front-camera frames when the options ask for it.
 */
package com.selvalio.ulive.internal.encoder;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.internal.LiveConstants;
import com.selvalio.ulive.internal.utils.codec.MediaCodecFactory;
import com.selvalio.ulive.internal.utils.camera.CameraHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频编码器封装，创建硬编或软编视频编码器
 */
public abstract class VideoEncoder {
    /**
     * Stays null until createEncoder has built an encoder.
     */
    public static String logTag;

    static {
        // Loaded when the class initialises, so the native methods below resolve before any
        // encoder exists.
        System.loadLibrary("h264encode");
    }

    protected AVOptions options;

    /**
     * 初始化编码器
     *
     * @return 是否成功
     */
    public abstract boolean initEncoder();

    /**
     * 申请资源
     */
    public abstract void allocateBuffers();

    /**
     * 视频编码
     *
     * @param data NV21格式数据
     * @param pts  时间戳
     */
    public abstract void encodeFrame(byte[] data, long pts);

    /**
     * 释放编码器
     */
    public abstract void releaseEncoder();

    /**
     * 动态调整编码码率
     *
     * @param videoBitrate video bitrate
     */
    public abstract void setBitrate(int videoBitrate);

    /**
     * Returns null for a codecMode other than 0 or 1. Throws for null options, or for software
     * encoding combined with filterMode 1.
     */
    public static VideoEncoder createEncoder(AVOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("AVOptions can not be null.");
        }

        // codecMode: 1 为硬编, 0 为软编
        switch (options.codecMode) {
            case 1:
                HardwareVideoEncoder hw = new HardwareVideoEncoder(options);
                logTag = LiveConstants.logTag;
                return hw;
            case 0:
                if (options.filterMode == 1) {
                    throw new IllegalArgumentException("soft encoder do not support gpu filter mode!");
                }
                SoftwareVideoEncoder sw = new SoftwareVideoEncoder(options);
                logTag = LiveConstants.logTag;
                return sw;
            default:
                break;
        }

        return null;
    }

    protected VideoEncoder(AVOptions options) {
        this.options = options;
    }

    public final int getCodecMode() {
        return options == null ? -1 : options.codecMode;
    }

    public static final class HardwareVideoEncoder extends VideoEncoder {
        public MediaCodec codec;
        public Surface inputSurface;
        private MediaFormat mediaFormat;
        private byte[] convertedBuffer;

        public HardwareVideoEncoder(AVOptions options) {
            super(options);
        }

        @Override
        public final boolean initEncoder() {
            mediaFormat = new MediaFormat();
            // 创建 MediaCodec
            if (options.filterMode == 0) {
                codec = MediaCodecFactory.createEncoderForBufferInput(options, mediaFormat);
            } else if (options.filterMode == 1) {
                codec = MediaCodecFactory.createEncoderForSurfaceInput(options, mediaFormat);
            }

            // 初始化 jni 层 的编码库
            boolean isInitMediaCodec = nativeInit(options);

            if (codec != null && isInitMediaCodec) {
                return true;
            }

            return false;
        }

        @Override
        public final void allocateBuffers() {
            try {
                // Sized for a 4:2:0 frame at the output resolution, a full luma plane plus half as
                // much chroma; for example 640 by 480 gives 460800 bytes.
                convertedBuffer = new byte[options.videoOutputWidth * options.videoOutputHeight * 3 / 2];
                // Fallback for when initEncoder created no codec; it relies on the mediaFormat
                // that initEncoder built, so initEncoder must run first.
                if (codec == null) {
                    codec = MediaCodec.createEncoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
                }
                // MediaCodec requires the input surface to be created after configure and before
                // start.
                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                if (options.filterMode == 1) {
                    inputSurface = codec.createInputSurface();
                }
                codec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void encodeFrame(byte[] data, long pts) {
            boolean needFlip = false;
            // Front-camera frames are flipped only when isFrontCameraOutputNeedFlip is false;
            // back-camera frames are never flipped.
            if (CameraHelper.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                needFlip = !options.isFrontCameraOutputNeedFlip;
            }
            // 按编码器输入颜色格式转换数据: 2 转为 NV12, 4 转为 I420
            if (options.mediacodecAVCColorFormat == 2) {
                nativeNv21ToNv12(data, options.previewWidth, options.previewHeight, convertedBuffer, options.videoOutputWidth, options.videoOutputHeight, needFlip);
            } else if (options.mediacodecAVCColorFormat == 4) {
                nativeNv21ToI420(data, options.previewWidth, options.previewHeight, convertedBuffer, options.videoOutputWidth, options.videoOutputHeight, needFlip);
            }

            if (codec == null) {
                L.e(logTag, "hard video encoder is not available");
                return;
            }
            // A timeout of -1 blocks until the codec frees an input buffer.
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codec.getInputBuffers()[inputBufferIndex];
                inputBuffer.position(0);
                inputBuffer.put(convertedBuffer, 0, convertedBuffer.length);
                // MediaCodec takes presentation time in microseconds, so multiplying by 1000
                // treats pts as milliseconds.
                codec.queueInputBuffer(inputBufferIndex, 0, convertedBuffer.length, pts * 1000, 0);
            } else {
                L.e(logTag, "hard video encoder dequeueInputBuffer(-1) < 0");
            }
        }

        @Override
        public final void setBitrate(int videoBitrate) {
            // Changing the bitrate at runtime through setParameters needs API 19 or later. The
            // argument is scaled by 1000, so 800 becomes 800000 bits per second.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && codec != null) {
                L.d(logTag, "hw adjustVideoBitrate = " + videoBitrate);
                Bundle bitrate = new Bundle();
                bitrate.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, videoBitrate * 1000);
                codec.setParameters(bitrate);
            } else {
                L.w(logTag, "hw adjustVideoBitrate failed & target = " + videoBitrate);
            }
        }

        @Override
        public final void releaseEncoder() {
            // stop comes before release. The fields are nulled, so a second call skips the codec
            // and surface steps, while nativeRelease still runs every time.
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            this.nativeRelease();
        }
    }

    public static final class SoftwareVideoEncoder extends VideoEncoder {
        private byte[] i420Buffer;

        public SoftwareVideoEncoder(AVOptions options) {
            super(options);
        }

        @Override
        public final boolean initEncoder() {
            // Writes into the shared options, so every other reader of mediacodecAVCColorFormat
            // sees 2 once this encoder initialises.
            this.options.mediacodecAVCColorFormat = 2;

            return this.nativeInit(this.options);
        }

        @Override
        public final void allocateBuffers() {
            this.i420Buffer = new byte[this.options.videoOutputWidth * this.options.videoOutputHeight * 3 / 2];
        }

        @Override
        public final void encodeFrame(byte[] data, long pts) {
            boolean needFlip = false;
            if (CameraHelper.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                needFlip = !options.isFrontCameraOutputNeedFlip;
            }
            // Unlike the hardware path, this always converts to I420 whatever
            // mediacodecAVCColorFormat holds.
            this.nativeNv21ToI420(data, this.options.previewWidth, this.options.previewHeight, this.i420Buffer, this.options.videoOutputWidth, this.options.videoOutputHeight, needFlip);

            // The long pts is narrowed to int, which keeps only its low 32 bits.
            this.nativeEncode(this.i420Buffer, 0, this.i420Buffer.length, (int) pts);
        }

        @Override
        public final void setBitrate(int videoBitrate) {
            L.d(logTag, "sw adjustVideoBitrate = " + videoBitrate);
            // Passed unscaled, whereas the hardware encoder multiplies the value by 1000.
            this.nativeBitrateReconfig(videoBitrate);
        }

        @Override
        public final void releaseEncoder() {
            this.nativeRelease();
        }
    }

    /**
     * nativeDequeue 返回的编码数据
     */
    public static class AVBuffer {
        /**
         * The encoded bytes are data from offset up to offset plus size.
         */
        public int type;
        public byte[] data;
        public int offset;
        public int size;
        public long pts;

        public AVBuffer() {
        }

        public AVBuffer(byte[] data, int offset, int size, long pts, int type) {
            this.offset = offset;
            this.size = size;
            this.pts = pts;
            this.data = data;
            this.type = type;
        }
    }

    /**
     * Declared on the base class so both encoders use the same native functions.
     */
    public native boolean nativeInit(AVOptions options);

    public native void nativeRelease();

    public native int nativeEncode(byte[] input, int offset, int total, int pts);

    public native void nativeNv21ToI420(byte[] src, int previewWidth, int previewHeight, byte[] dst, int targetWidth, int targetHeight, boolean isFrontCameraNeedFlip);

    public native void nativeNv21ToNv12(byte[] src, int previewWidth, int previewHeight, byte[] dst, int targetWidth, int targetHeight, boolean isFrontCameraNeedFlip);

    public native AVBuffer nativeDequeue();

    public native boolean nativeBitrateReconfig(int targetBitrate);

}
