/*
 * Creates an H.264 encoder through MediaCodec and fills a caller-supplied MediaFormat from
 * AVOptions, for either byte-buffer or surface input. Both public factories share createEncoder,
 * which logs and returns null when no encoder can be made, so callers must check for null before
 * using the format. fillFormat writes the same size, bit rate, frame rate and key-frame keys on
 * both paths; only the color format differs. The buffer path also writes the chosen pixel layout
 * back into options, so options name the layout that frames must be converted to.
 */
package com.selvalio.ulive.internal.utils.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.framework.ImageBufferFormat;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.internal.LiveConstants;

import java.io.IOException;

/**
 * 创建H.264硬编码器，并按AVOptions填写编码格式
 */
public final class MediaCodecFactory {
    private static final String MIME_AVC = "video/avc";

    private MediaCodecFactory() {}

    /**
     * NV21预览数据转为NV12或I420后以ByteBuffer输入，选取编码器支持的颜色格式并写回options
     */
    public static MediaCodec createEncoderForBufferInput(AVOptions options, MediaFormat format) {
        // On failure, neither options nor the format are touched.
        MediaCodec codec = createEncoder();
        if (codec == null) {
            return null;
        }
        // Semi-planar, paired with NV12, is the default; the loop below only checks whether the
        // encoder lists it among its supported color formats.
        int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        options.mediacodecAVCColorFormat = ImageBufferFormat.NV12;
        boolean semiPlanar = false;
        for (int supported : codec.getCodecInfo().getCapabilitiesForType(MIME_AVC).colorFormats) {
            semiPlanar |= supported == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        // When semi-planar is not listed, planar with I420 is chosen instead, without checking
        // that planar is listed either.
        if (!semiPlanar) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
            options.mediacodecAVCColorFormat = ImageBufferFormat.I420;
        }
        fillFormat(options, format, colorFormat);
        return codec;
    }

    /**
     * GPU预处理后的画面经编码器输入Surface送入
     */
    public static MediaCodec createEncoderForSurfaceInput(AVOptions options, MediaFormat format) {
        MediaCodec codec = createEncoder();
        // The format is only filled when an encoder exists, matching the buffer path.
        if (codec != null) {
            fillFormat(options, format, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        }
        return codec;
    }

    /**
     * Returns null instead of throwing; IOException and IllegalArgumentException are the two
     * failures caught.
     */
    private static MediaCodec createEncoder() {
        try {
            return MediaCodec.createEncoderByType(MIME_AVC);
        } catch (IOException | IllegalArgumentException e) {
            L.e(LiveConstants.logTag, "create video encoder failed: " + e.getMessage());
            return null;
        }
    }

    private static void fillFormat(AVOptions options, MediaFormat format, int colorFormat) {
        format.setString(MediaFormat.KEY_MIME, MIME_AVC);
        format.setInteger(MediaFormat.KEY_WIDTH, options.videoOutputWidth);
        format.setInteger(MediaFormat.KEY_HEIGHT, options.videoOutputHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        // Options hold the bit rate in kbit/s and MediaFormat takes bit/s, so 800 becomes 800000.
        format.setInteger(MediaFormat.KEY_BIT_RATE, options.mediacdoecAVCBitRate * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, options.mediacodecAVCFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, options.mediacodecAVCIFrameInterval);
    }
}
