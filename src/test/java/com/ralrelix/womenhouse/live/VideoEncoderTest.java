/*
 * Tests VideoEncoder.createEncoder and initEncoder with AVOptions built by options. codecMode 1
 * picks the hardware encoder, 0 the software one and 2 none, and the software encoder refuses
 * filterMode 1. initEncoder writes the input format it chose back into the options, which the
 * tests read. Hardware codecs are registered in ShadowMediaCodecList with chosen color formats.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;

import com.ralrelix.womenhouse.AppTestRunner;
import com.selvalio.ulive.framework.ImageBufferFormat;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.internal.encoder.VideoEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * VideoEncoder's choices of encoder and input format. The native H.264 library cannot load here:
 * Robolectric instruments the encoder package, which turns loadLibrary and the native calls into no-ops;
 * the hardware codec is Robolectric's MediaCodec.
 */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.selvalio.ulive.internal.encoder")
public class VideoEncoderTest {

    @Test
    public void encoderFollowsCodecModeAndSoftEncoderRefusesGpuFilter() {
        assertTrue(VideoEncoder.createEncoder(options(1, 1)) instanceof VideoEncoder.HardwareVideoEncoder);
        assertTrue(VideoEncoder.createEncoder(options(0, 0)) instanceof VideoEncoder.SoftwareVideoEncoder);
        // Mode 2 gives no encoder at all rather than an exception.
        assertNull(VideoEncoder.createEncoder(options(2, 0)));
        try {
            VideoEncoder.createEncoder(options(0, 1));
            fail("soft encoder took the GPU filter mode");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bufferInputTakesNv12WhenTheCodecHasItElseI420() {
        // The semi-planar format is listed as well as planar, and NV12 is chosen when it is
        // present.
        addAvcEncoder("enc.semiplanar", CodecCapabilities.COLOR_FormatYUV420Planar, CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        AVOptions options = options(1, 0);
        VideoEncoder.createEncoder(options).initEncoder();
        assertEquals(ImageBufferFormat.NV12, options.mediacodecAVCColorFormat);

        // Clears the first encoder so that only the planar one is registered.
        ShadowMediaCodecList.reset();
        addAvcEncoder("enc.planar", CodecCapabilities.COLOR_FormatYUV420Planar);
        options = options(1, 0);
        VideoEncoder.createEncoder(options).initEncoder();
        assertEquals(ImageBufferFormat.I420, options.mediacodecAVCColorFormat);

        options = options(0, 0);
        VideoEncoder.createEncoder(options).initEncoder();
        // The software encoder sets NV12 whatever codecs are registered.
        assertEquals(ImageBufferFormat.NV12, options.mediacodecAVCColorFormat);
    }

    /**
     * Registers one AVC encoder whose capabilities list the given color formats.
     */
    private static void addAvcEncoder(String name, int... colorFormats) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setColorFormats(colorFormats).build()).build());
    }

    /**
     * Only the two modes differ between calls; size, bitrate and frame rate are the same fixed
     * values each time.
     */
    private static AVOptions options(int codecMode, int filterMode) {
        AVOptions options = new AVOptions();
        options.codecMode = codecMode;
        options.filterMode = filterMode;
        options.videoOutputWidth = 640;
        options.videoOutputHeight = 368;
        options.mediacdoecAVCBitRate = 400;
        options.mediacodecAVCFrameRate = 20;
        return options;
    }
}
