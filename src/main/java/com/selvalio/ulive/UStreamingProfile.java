/*
 * Bundles the audio, video, camera and filter profiles with the push URL into one object that the
 * streaming engines read. Instances come only from Builder, whose build methods first run
 * applyDefaults. As a result every sub-profile is non-null and each bitrate sits inside its min
 * and max. The profile keeps the same objects the builder held, so later changes to a sub-profile
 * show through the getters; only the URL can be replaced afterwards.
 */
package com.selvalio.ulive;

import com.selvalio.ucommon.Utils;

/**
 * 推流相关配置
 * @see {@link #UStreamingProfile(UStreamingProfile.Builder builder)}
 * <p>
 * A private constructor.
 * Don't new it manually.
 * It must new from the static factory {@link Builder#build()}.
 * </p>
 * @see {@link com.selvalio.ulive.UEasyStreaming} {@link com.selvalio.ulive.UAudioStreaming}
 * {@link com.selvalio.ulive.UScreenStreaming}
 * @see {@link UStreamingProfile.Builder default values}
 */
public final class UStreamingProfile {

    private final UAudioProfile audioProfile;

    private final UVideoProfile videoProfile;

    private final UCameraProfile cameraProfile;

    private final UFilterProfile filterProfile;

    /**
     * The only non-final field; setStreamUrl can replace it after build.
     */
    private String streamUrl;

    public final UAudioProfile getAudioProfile() {
        return this.audioProfile;
    }

    public final UVideoProfile getVideoProfile() {
        return this.videoProfile;
    }

    public final UCameraProfile getCameraProfile() {
        return this.cameraProfile;
    }

    public final UFilterProfile getFilterProfile() {
        return this.filterProfile;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    public final void setStreamUrl(final String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Private constructor.Don't new it manually.
     * It must new from the static factory {@link Builder#build()}.
     * @param builder
     * @see {@link Builder#build()}
     */
    private UStreamingProfile(Builder builder) {
        // Assigns references rather than copies, so a builder reused for a second build yields
        // profiles that share the same sub-profile objects.
        this.audioProfile = builder.audioProfile;
        this.videoProfile = builder.videoProfile;
        this.cameraProfile = builder.cameraProfile;
        this.filterProfile = builder.filterProfile;
        this.streamUrl = builder.rtmpUrl;
    }

    /**
     * User-defined {@link UStreamingProfile} builder, as follow:
     * <li>urlString</li>
     * <li>UAudioProfile</li>
     * <li>UVideoProfile</li>
     * <li>UCameraProfile</li>
     * <li>UFilterProfile</li>
     * <p>
     * Don't construct manually new UStreamingProfile(..)
     * {@link UEasyStreaming UScreenStreaming UAudioStreaming}
     */
    public static class Builder {
        private UAudioProfile audioProfile;

        private UVideoProfile videoProfile;

        private UCameraProfile cameraProfile;

        private UFilterProfile filterProfile;

        private String rtmpUrl;

        /**
         * Shortcut for a profile with all default sub-profiles and the given URL.
         */
        public static UStreamingProfile createDefault(final String urlString) {
            return new Builder().build(urlString);
        }

        /**
         * 设置流时要采用的编码配置
         * @param audioProfile
         * @return
         */
        public Builder setAudioProfile(final UAudioProfile audioProfile) {
            this.audioProfile = audioProfile;
            return this;
        }

        /**
         * 设置流时要采用的编码配置
         * @param videoProfile
         * @return
         */
        public Builder setVideoProfile(final UVideoProfile videoProfile) {
            this.videoProfile = videoProfile;
            return this;
        }

        /**
         * 设置流时要采用的摄像头配置
         * @param cameraProfile
         * @return
         */
        public Builder setCameraProfile(final UCameraProfile cameraProfile) {
            this.cameraProfile = cameraProfile;
            return this;
        }

        /**
         * 设置流时要采用的预处理配置
         * @param filterProfile
         * @return
         */
        public Builder setFilterProfile(final UFilterProfile filterProfile) {
            this.filterProfile = filterProfile;
            return this;
        }

        /**
         * 设置推流地址
         * @param rtmpUrl
         * @return
         */
        public Builder setRtmpUrl(final String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
            return this;
        }

        /**
         * 利用建造者模式期望使用外部设定值创建实例变量
         * @param rtmpUrl
         * @return
         */
        public UStreamingProfile build(String rtmpUrl) {
            // Stores the URL before applyDefaults runs, so it overrides any earlier setRtmpUrl
            // call.
            this.setRtmpUrl(rtmpUrl).applyDefaults();
            return new UStreamingProfile(this);
        }

        /**
         * 利用建造者模式期望使用外部设定值创建实例变量
         * @see {@link #applyDefaults()}
         * @return
         */
        public UStreamingProfile build() {
            // Uses whatever URL setRtmpUrl stored, which stays null if setRtmpUrl was never
            // called.
            this.applyDefaults();
            return new UStreamingProfile(this);
        }

        /**
         * 设置默认值防止引擎内部空指针异常
         * <p>
         * 注意：{@link Builder#build(String rtmpUrl)} 或 {@link Builder#build()} 这两个方法必须调用
         * </p>
         */
        private void applyDefaults() {
            // 设置默认音频Profile
            if (this.audioProfile == null) {
                // A null audio profile is replaced by UAudioProfile defaults: 44100 Hz stereo with
                // a bitrate of 64 inside 48..128.
                this.audioProfile = new UAudioProfile();
            }
            // Widens the lower bound rather than raising the bitrate: a bitrate of 32 with a min
            // of 48 sets min to 32. This changes the caller's own UAudioProfile object.
            if (this.audioProfile.getBitrate() < this.audioProfile.getMinBitrate()) {
                this.audioProfile.minBitrate(this.audioProfile.getBitrate());
            }
            // Likewise, a bitrate of 160 above a max of 128 raises max to 160. After both checks,
            // min <= bitrate <= max always holds.
            if (this.audioProfile.getBitrate() > this.audioProfile.getMaxBitrate()) {
                this.audioProfile.maxBitrate(this.audioProfile.getBitrate());
            }
            // 检测音频Profile配置是否被设备硬件支持
            Utils.validSampleRate(audioProfile.getSource(), audioProfile.getSamplerate(), audioProfile.getChannels(),
                    audioProfile.getFormat());
            // 设置默认视频Profile
            if (this.videoProfile == null) {
                // Video defaults are 20 fps, a bitrate of 400 inside 200..800, hard codec,
                // portrait capture and RATIO_AUTO.
                this.videoProfile = new UVideoProfile();
            }
            // Same widening as for audio: a bitrate of 1000 raises max from 800 to 1000, and a
            // bitrate of 150 lowers min from 200 to 150.
            if (this.videoProfile.getBitrate() < this.videoProfile.getMinBitrate()) {
                this.videoProfile.minBitrate(this.videoProfile.getBitrate());
            }
            if (this.videoProfile.getBitrate() > this.videoProfile.getMaxBitrate()) {
                this.videoProfile.maxBitrate(this.videoProfile.getBitrate());
            }
            // 设置默认视频采集Profile
            if (this.cameraProfile == null) {
                // The camera and filter profiles have no bounds to line up, so only nulls are
                // replaced.
                this.cameraProfile = new UCameraProfile();
            }
            // 设置默认预处理视频FilterProfile
            if (this.filterProfile == null) {
                this.filterProfile = new UFilterProfile();
            }
        }
    }
}
