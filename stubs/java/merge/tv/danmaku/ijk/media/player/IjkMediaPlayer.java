/*
 * Stand-in for ijkplayer's IjkMediaPlayer (repackaged): the native ffmpeg-based player. Works as
 * the AbstractMediaPlayer stand-in does; of its options it honours "start-on-prepared" (starts by
 * itself once prepared); its decoder statistics are 0 and it has no tracks or metadata.
 */
package merge.tv.danmaku.ijk.media.player;

import android.os.Bundle;

import java.util.Map;

/**
 * Keeps only the playback speed and the start-on-prepared flag; every other setting is dropped.
 */
public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int IJK_LOG_WARN = 5;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_RV32 = 0x32335652;

    private float speed = 1.0f;

    private OnControlMessageListener controlMessageListener;
    private OnMediaCodecSelectListener mediaCodecSelectListener;
    private OnNativeInvokeListener nativeInvokeListener;

    /**
     * Empty, unlike the library, which sets the log level of its native code.
     */
    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    /**
     * String options are dropped here, while the library passes them to its native player.
     */
    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path, Map<String, String> headers) {
        source(null, path, headers, null);
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed(float speed) {
        return this.speed;
    }

    public int getVideoDecoder() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getVideoCachedPackets() {
        return 0;
    }

    public long getAudioCachedPackets() {
        return 0;
    }

    public long getAsyncStatisticBufBackwards() {
        return 0;
    }

    public long getAsyncStatisticBufForwards() {
        return 0;
    }

    public long getAsyncStatisticBufCapacity() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getSeekLoadDuration() {
        return 0;
    }

    public Bundle getMediaMeta() {
        return null;
    }

    /**
     * These three listeners are only stored and never called here; the library's native player
     * calls them back.
     */
    public void setOnControlMessageListener(OnControlMessageListener listener) {
        controlMessageListener = listener;
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
        mediaCodecSelectListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        nativeInvokeListener = listener;
    }

    public interface OnControlMessageListener {
        String onControlResolveSegmentUrl(int segment);
    }

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }
}
