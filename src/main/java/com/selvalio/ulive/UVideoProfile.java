/*
 * Holds video encoding settings in the same fluent style as UAudioProfile, but no setter here
 * checks its argument. Resolution pairs a capture size with an output size for each preset. The
 * constructor picks RATIO_AUTO, whose zero sizes are documented as ignored.
 * UStreamingProfile.Builder later moves minBitrate and maxBitrate so they surround bitrate.
 */
package com.selvalio.ulive;

/**
 * Video编码配置（包含采集&输出尺寸）
 */
public class UVideoProfile {

    /**
     * 视频源方向：横向
     */
    public static final int ORIENTATION_LANDSCAPE = 0;
    /**
     * 视频源方向：纵向
     */
    public static final int ORIENTATION_PORTRAIT = 1;

    /**
     * 视频软编
     */
    public static final int CODEC_MODE_SOFT = 0;
    /**
     * 视频硬编
     */
    public static final int CODEC_MODE_HARD = 1;

    /**
     * Bitrate presets: NORMAL is the starting bitrate, and LOW and HIGH are its starting bounds.
     */
    public static final int VIDEO_BITRATE_LOW = 200;
    public static final int VIDEO_BITRATE_NORMAL = 400;
    public static final int VIDEO_BITRATE_MEDIUM = 600;
    public static final int VIDEO_BITRATE_HIGH = 800;

    private Resolution resolution;
    private int codecMode;
    private int fps;
    private int bitrate;
    private int minBitrate;
    private int maxBitrate;
    private int captureOrientation;
    private int iFrameInterval;

    /**
     * Defaults are automatic resolution, hard codec, 20 fps, a bitrate of 400 inside 200..800,
     * portrait capture and an iFrameInterval of 2.
     */
    public UVideoProfile() {
        this.resolution = Resolution.RATIO_AUTO;
        this.codecMode = CODEC_MODE_HARD;
        this.fps = 20;
        this.bitrate = VIDEO_BITRATE_NORMAL;
        this.minBitrate = VIDEO_BITRATE_LOW;
        this.maxBitrate = VIDEO_BITRATE_HIGH;
        this.captureOrientation = ORIENTATION_PORTRAIT;
        this.iFrameInterval = 2;
    }

    /**
     * 选择Stream编码模式
     * @return
     */
    public UVideoProfile codecMode(int codecMode) {
        // Any int is stored, not only CODEC_MODE_SOFT or CODEC_MODE_HARD.
        this.codecMode = codecMode;
        return this;
    }

    /**
     * 视频采集设定的帧率
     * @param fps
     *  采集帧率
     * @return
     */
    public UVideoProfile fps(int fps) {
        // Not checked; zero or negative rates are stored as given.
        this.fps = fps;
        return this;
    }

    public int getCodecMode() {
        return this.codecMode;
    }

    public int getFps() {
        return this.fps;
    }

    /**
     * 设置视频编码比特率
     * @return
     */
    public UVideoProfile bitrate(int bitrate) {
        // Not compared with the bounds here; the builder moves minBitrate or maxBitrate if this
        // value lies outside them.
        this.bitrate = bitrate;
        return this;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    /**
     * 最小的视频编码比特率
     * @param minBitrate
     *  minBitrate 支持的最小视频编码比特率
     * @return
     */
    public UVideoProfile minBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
        return this;
    }

    /**
     * 获取最小的视频编码比特率
     * @return
     */
    public int getMinBitrate() {
        return this.minBitrate;
    }

    /**
     * 最大的视频编码比特率
     * @param maxBitrate
     *          maxBitrate 支持的最大视频编码比特率
     * @return
     */
    public UVideoProfile maxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
        return this;
    }

    /**
     * 获取最大的视频编码比特率
     * @return
     */
    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * 设置视频分辨率
     * @param resolution
     *         Resolution配置信息
     */
    public UVideoProfile resolution(Resolution resolution) {
        // A null resolution is accepted and later returned by getResolution.
        this.resolution = resolution;
        return this;
    }

    public Resolution getResolution() {
        return this.resolution;
    }

    /**
     * Meant for ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT, but any int is stored.
     */
    public UVideoProfile captureOrientation(int captureOrientation) {
        this.captureOrientation = captureOrientation;
        return this;
    }

    public int getCaptureOrientation() {
        return this.captureOrientation;
    }


    public UVideoProfile iframeInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
        return this;
    }

    public int getIFrameInterval() {
        return this.iFrameInterval;
    }

    @Override
    public String toString() {
        return "VideoProfile{" + "resolution=" + resolution + ", codecMode=" + codecMode + ", fps=" + fps
                + ", bitrate=" + bitrate + ", captureOrientation=" + captureOrientation + '}';
    }

    /**
     * 视频分辨率，包含采集尺寸与输出尺寸
     */
    public enum Resolution {
        /**
         * 自动分辨率,以下字段将忽略
         */
        RATIO_AUTO(0, 0, 0, 0),
        /**
         * 4:3 采集640*480, 输出640*480
         */
        RATIO_4x3(640, 480, 640, 480),
        /**
         * 16:9 采集1280*720, 输出640*368
         */
        RATIO_16x9(1280, 720, 640, 368),
        /**
         * 16:9 采集1280*720, 输出320*180
         */
        RATIO_16x9_LOW(1280, 720, 320, 180),
        /**
         * 16:9 采集1280*720, 输出1280*720
         */
        RATIO_16x9_HIGH(1280, 720, 1280, 720);

        /**
         * These fields are public and non-final, so assigning one changes that preset for every
         * profile that holds it.
         */
        public int captureWidth;
        public int captureHeight;
        public int outputWidth;
        public int outputHeight;

        /**
         * Capture and output sizes are set independently: RATIO_16x9 captures 1280 by 720 but
         * outputs 640 by 368, while RATIO_4x3 keeps 640 by 480 for both.
         */
        Resolution(int captureWidth, int captureHeight, int outputWidth, int outputHeight) {
            this.captureWidth = captureWidth;
            this.captureHeight = captureHeight;
            this.outputWidth = outputWidth;
            this.outputHeight = outputHeight;
        }

        /**
         * Overload by ordinal beside the built-in valueOf(String): valueOf(1) gives RATIO_4x3,
         * while -1 or 5 throws IndexOutOfBoundsException.
         */
        public static Resolution valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }

        @Override
        public final String toString() {
            return "captureWidth=" + captureWidth + "captureHeight=" + captureHeight + "outputWidth=" + outputWidth + "outputHeight="
                    + outputHeight;
        }
    }
}
