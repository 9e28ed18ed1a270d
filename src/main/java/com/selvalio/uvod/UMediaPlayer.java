/*
 * Wraps either an ijk player or the Android media player behind one facade. Before building the
 * engine it fills the caller's profile with playback defaults, then forwards the engine's
 * callbacks to the caller's listeners while turning them into UPlayerStateListener states. Each
 * state that goes through defaultPlayerStateListener updates stall and load bookkeeping under a
 * lock on this instance and schedules work on a private HandlerThread. On that thread WorkHandler
 * polls for prepare and read-frame timeouts and sends stall reports through DataModelHttpApi,
 * using the same counters. The usual sequence is construct, set a data source (which clears the
 * statistics), prepareAsync, start, and finally release, which quits the handler thread's looper.
 */
package com.selvalio.uvod;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.report.DataModelHttpApi;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ucommon.xlog.LoggerManager;
import com.selvalio.uvod.internal.helper.PlayerNameHelper;
import com.selvalio.uvod.internal.EventDispatcher;
import com.selvalio.uvod.internal.PlayerEvent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import merge.tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import merge.tv.danmaku.ijk.media.player.IMediaPlayer;
import merge.tv.danmaku.ijk.media.player.IjkMediaPlayer;
import merge.tv.danmaku.ijk.media.player.MediaInfo;
import merge.tv.danmaku.ijk.media.player.TextureMediaPlayer;
import merge.tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class UMediaPlayer {
    public static final String TAG = "UMediaPlayer";

    private Context context;
    /**
     * The engine built by createPlayer; it may be an IjkMediaPlayer, an AndroidMediaPlayer or a
     * TextureMediaPlayer wrapping one of them, so every ijk-only call below first checks its
     * runtime type.
     */
    private IMediaPlayer player;
    /**
     * The same profile object the caller passed in, after createPlayer has written its defaults
     * into it; seekTo reads "live-streaming" and the timeout checks read their limits from it
     * later.
     */
    UMediaProfile profile;

    /**
     * Delay in milliseconds between prepare-timeout polls, so a pending prepare is re-checked 20
     * times a second.
     */
    private static int PREPARE_CHECK_INTERVAL = 50;
    /**
     * Delay in milliseconds between read-frame-timeout polls.
     */
    private static int READ_FRAME_CHECK_INTERVAL = 100;

    /**
     * Runs on handlerThread; message 2 drives checkPrepareTimeout, 3 drives checkReadFrameTimeout,
     * and 20 and 21 send reports, as dispatched in WorkHandler.
     */
    Handler handler;

    /**
     * Wall-clock millisecond stamps written from engine callback threads and read on the handler
     * thread, hence atomics; 0 means "not set".
     */
    AtomicLong prepareStartTime = new AtomicLong(0);
    AtomicLong preparedTime = new AtomicLong(0);
    AtomicLong seekStartTime = new AtomicLong(0);
    AtomicLong seekFinishTime = new AtomicLong(0);
    AtomicLong lastFrameTime = new AtomicLong(0);
    AtomicLong frameUpdateTime = new AtomicLong(0);
    /**
     * Set true only by internalPreparedListener and cleared by prepareAsync, reset and resetStats;
     * BUFFERING is reported and prepare polling continues only while it says so accordingly.
     */
    AtomicBoolean prepared = new AtomicBoolean(false);

    /**
     * Period in milliseconds between stall reports once the first report has run: 60 * 1000 =
     * 60000.
     */
    static int STAT_REPORT_INTERVAL = 60 * 1000;
    int startCount = 0;
    int bufferCount = 0;
    /**
     * Stalls and stall time gathered since the last report; WorkHandler adds them to the totals
     * and zeroes them when it reports.
     */
    int stallCount = 0;
    long stallDuration = 0;
    private int totalStallCount = 0;
    private long totalStallDuration = 0;
    /**
     * Bounds of the current load in milliseconds; message 21 reports loadEndTime - loadStartTime,
     * and PREPARED after BUFFERING clears both to 0.
     */
    long loadStartTime;
    /**
     * Start of the stall in progress, or 0 when no stall is open; both the PREPARED branch and
     * message 20 close it out.
     */
    long stallStartTime = 0;
    long loadEndTime;
    long bufferUpdateTime = 0;
    /**
     * Once ERROR, STOP or COMPLETED is seen, defaultPlayerStateListener stops its bookkeeping
     * until prepareAsync clears this flag.
     */
    boolean stopped = false;

    /**
     * The last state handled while not stopped, so the PREPARED and BUFFERING branches can tell
     * what came before them.
     */
    UPlayerStateListener.State lastState;

    /**
     * 播放器listener
     */
    OnCompletionListener completionListener;
    /**
     * Caller callbacks; each may be null, and each internal forwarder checks for null before
     * calling it.
     */
    OnPreparedListener preparedListener;
    OnErrorListener errorListener;
    OnInfoListener infoListener;
    OnSeekCompleteListener seekCompleteListener;
    OnBufferingUpdateListener bufferingUpdateListener;
    OnVideoSizeChangedListener videoSizeChangedListener;
    OnControlMessageListener controlMessageListener;
    OnMediaCodecSelectListener mediaCodecSelectListener;
    OnNativeInvokeListener nativeInvokeListener;
    UPlayerStateListener playerStateListener;

    /**
     * 内部播放器listener回调
     */
    private IMediaPlayer.OnVideoSizeChangedListener internalVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        // Forwards size changes with this wrapper as the source; the VIDE_SIZE_CHANGED state is
        // raised only inside the null check, so it is reported only while a caller size listener
        // is set.
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(UMediaPlayer.this, width, height, sarNum, sarDen);
                if (defaultPlayerStateListener != null)
                    defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.VIDE_SIZE_CHANGED, 0, 0);
            }
        }
    };

    /**
     * Stamps the prepared time before setting the flag, so anything that sees prepared as true
     * also sees a valid preparedTime. The extra2 sent with PREPARED is the prepare duration:
     * started at 1000 and prepared at 1800 gives 800 ms.
     */
    private IMediaPlayer.OnPreparedListener internalPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            preparedTime.set(System.currentTimeMillis());
            prepared.set(true);
            if (preparedListener != null) {
                preparedListener.onPrepared(UMediaPlayer.this);
            }
            if (defaultPlayerStateListener != null)
                defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.PREPARED, 0, preparedTime.get() - prepareStartTime.get());
        }
    };

    /**
     * Passes completion on to the caller, then raises COMPLETED, which ends the stall bookkeeping
     * and cancels pending timeout and report messages.
     */
    private IMediaPlayer.OnCompletionListener internalCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (completionListener != null) {
                completionListener.onCompletion(UMediaPlayer.this);
            }
            if (defaultPlayerStateListener != null)
                defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.COMPLETED, 0, 0);
        }
    };

    /**
     * Turns engine info codes into states. Buffering before the first prepare is ignored, so the
     * initial load is not counted as a stall. Buffering end and audio rendering start raise
     * nothing, and any other code is passed on as its raw number. The return value comes from the
     * caller's listener, or false when none is set.
     */
    private IMediaPlayer.OnInfoListener internalInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            L.d(TAG, "onInfo what = " + UPlayerStateListener.State.convertFromIj(what) + ", extra = " + extra);
            if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                //首帧
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (defaultPlayerStateListener != null)
                    defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.VIDE_RENDER_START, 0, 0);
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_INTERRUPT) {
                if (defaultPlayerStateListener != null)
                    defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.VIDE_RENDER_ERROR, 0, 0);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (prepared.get()) {
                    if (defaultPlayerStateListener != null)
                        defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.BUFFERING, extra, 0);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {

            } else {
                if (defaultPlayerStateListener != null)
                    defaultPlayerStateListener.onPlayerStateChanged(what, extra, 0);
            }
            if (infoListener != null) {
                return infoListener.onInfo(UMediaPlayer.this, what, extra);
            }
            return false;
        }
    };

    /**
     * Logs the codes and hands an error event with the current data source to EventDispatcher
     * instead of calling the state listener directly. The return value comes from the caller's
     * error listener, or false when none is set.
     */
    private IMediaPlayer.OnErrorListener internalErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            L.e(TAG, what + " " + extra);
            if (defaultPlayerStateListener != null) {
                EventDispatcher.getInstance().dispatch(new PlayerEvent(defaultPlayerStateListener, what, extra, iMediaPlayer.getDataSource()));
            }

            if (errorListener != null) {
                return errorListener.onError(UMediaPlayer.this, what, extra);
            }

            return false;
        }
    };

    /**
     * Calls both caller methods with the same percent, then raises BUFFERING_PERCENT with the
     * percent in extra1.
     */
    private IMediaPlayer.OnBufferingUpdateListener internalBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(UMediaPlayer.this, percent);
                bufferingUpdateListener.onBufferingPercent(UMediaPlayer.this, percent);
            }
            if (defaultPlayerStateListener != null)
                defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.BUFFERING_PERCENT, percent, 0);
        }
    };

    /**
     * Stamps the finish time for SEEK_COMPLETED's extra2; with seekTo at 2000 and completion at
     * 2350, the listener gets 350 ms.
     */
    private IMediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            seekFinishTime.set(System.currentTimeMillis());
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(UMediaPlayer.this);
            }
            if (defaultPlayerStateListener != null)
                defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.SEEK_COMPLETED, 0, seekFinishTime.get() - seekStartTime.get());
        }
    };

    /**
     * Lets the caller supply the URL for a segment index; returns null when no caller listener is
     * set.
     */
    private IjkMediaPlayer.OnControlMessageListener internalControlMessageListener = new IjkMediaPlayer.OnControlMessageListener() {
        @Override
        public String onControlResolveSegmentUrl(int segment) {
            if (controlMessageListener != null) {
                return controlMessageListener.onControlResolveSegmentUrl(segment);
            }
            return null;
        }
    };

    /**
     * Without a caller listener the engine is told to use the fixed software H.264 decoder name
     * below, whatever the mime type.
     */
    private IjkMediaPlayer.OnMediaCodecSelectListener internalMediaCodecSelectListener = new IjkMediaPlayer.OnMediaCodecSelectListener() {
        @Override
        public String onMediaCodecSelect(IMediaPlayer iMediaPlayer, String mimeType, int profile, int level) {
            L.i(TAG, "onMediaCodecSelect " + mimeType + " " + profile + " " + level);
            if (mediaCodecSelectListener != null) {
                return mediaCodecSelectListener.onMediaCodecSelect(UMediaPlayer.this, mimeType, profile, level);
            }
            return "OMX.google.h264.decoder";
        }
    };

    /**
     * Passes native hooks straight to the caller listener, returning false when none is set.
     */
    private IjkMediaPlayer.OnNativeInvokeListener internalNativeInvokeListener = new IjkMediaPlayer.OnNativeInvokeListener() {
        @Override
        public boolean onNativeInvoke(int what, Bundle args) {
            if (nativeInvokeListener != null)
                return nativeInvokeListener.onNativeInvoke(what, args);
            return false;
        }
    };


    /**
     * Every state change goes through here. Bookkeeping runs under the instance lock that
     * WorkHandler's report also takes, and only while not stopped. The caller's
     * playerStateListener is then called outside the lock, even when stopped.
     */
    UPlayerStateListener defaultPlayerStateListener = new UPlayerStateListener() {
        @Override
        public void onPlayerStateChanged(State state, int extra1, Object extra2) {
            L.i(TAG, "onPlayerStateChanged1 = " + state + " " + extra1 + " " + extra2 + " " + lastState);
            synchronized (UMediaPlayer.this) {
            if (!stopped) {
                if (state == State.PREPARING) {
                    // The first prepare-timeout poll runs 30 ms after PREPARING; from then on
                    // checkPrepareTimeout reschedules itself every PREPARE_CHECK_INTERVAL.
                    scheduleTimeoutCheck(30);
                }
                if (state == State.PREPARED) {
                    // Only PREPARED that comes straight after BUFFERING ends a load. It closes any
                    // open stall, clears the load stamps and moves the next report a full
                    // STAT_REPORT_INTERVAL away.
                    if (lastState == State.BUFFERING) {
                        loadEndTime = System.currentTimeMillis();
                        handler.removeMessages(20);
                        if (stallStartTime != 0) {
                            stallCount++;
                            stallDuration += System.currentTimeMillis() - stallStartTime;
                            stallStartTime = System.currentTimeMillis();
                        }
                        stallStartTime = 0;
                        loadStartTime = 0;
                        loadEndTime = 0;
                        startCount = 0;
                        scheduleStatReport(STAT_REPORT_INTERVAL);
                    }
                } else if (state == State.BUFFERING) {
                    // BUFFERING right after PREPARING is the initial load, not a stall, so
                    // stallStartTime is left alone; any other BUFFERING opens a stall at the
                    // current time.
                    if (lastState != State.PREPARING) {
                        stallStartTime = System.currentTimeMillis();
                    }
                    // Keeps the first buffering time of a load; further BUFFERING events do not
                    // move it until PREPARED clears it.
                    if (loadStartTime == 0) {
                        loadStartTime = System.currentTimeMillis();
                    }

                    // Pulls the next report forward to 30 ms, so a stall is reported soon after it
                    // starts rather than at the next 60 s tick.
                    scheduleStatReport(30);
                } else if (state == State.ERROR) {
                    // ERROR, STOP and COMPLETED all end the session the same way: bookkeeping
                    // stops, pending prepare checks (2) and reports (20) are dropped, and the
                    // running totals are cleared.
                    stopped = true;
                    handler.removeMessages(2);
                    handler.removeMessages(20);
                    totalStallCount = 0;
                    totalStallDuration = 0;
                } else if (state == State.STOP) {
                    stopped = true;
                    handler.removeMessages(2);
                    handler.removeMessages(20);
                    totalStallCount = 0;
                    totalStallDuration = 0;
                } else if (state == State.COMPLETED) {
                    stopped = true;
                    handler.removeMessages(2);
                    handler.removeMessages(20);
                    totalStallCount = 0;
                    totalStallDuration = 0;
                }
                lastState = state;
            }
            }

            if (playerStateListener != null)
                playerStateListener.onPlayerStateChanged(state, extra1, extra2);
        }
    };

    /**
     * The thread's name carries the creation time; it is built in the field initialiser but only
     * started in the constructor.
     */
    private HandlerThread handlerThread = new HandlerThread("UMediaPlayer:Handle:" + System.currentTimeMillis(), Process.THREAD_PRIORITY_DEFAULT);


    /**
     * Uses a fresh default profile, which createPlayer then fills in.
     */
    public UMediaPlayer(Context context) {
        this(context, new UMediaProfile());
    }

    public UMediaPlayer(Context context, UMediaProfile profile) {
        // The thread must be running before its looper is taken; otherwise getLooper returns null
        // and the Handler cannot be built.
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper(), new WorkHandler());

        // context has to be set before createPlayer, which reads it for logging.
        this.context = context;
        this.profile = profile;
        player = createPlayer(profile);

        // The internal forwarders are attached once here, and the caller's listeners are set later
        // by plain field writes, so listeners can be swapped without touching the engine.
        player.setOnBufferingUpdateListener(internalBufferingUpdateListener);
        player.setOnCompletionListener(internalCompletionListener);
        player.setOnVideoSizeChangedListener(internalVideoSizeChangedListener);
        player.setOnErrorListener(internalErrorListener);
        player.setOnSeekCompleteListener(internalSeekCompleteListener);
        player.setOnInfoListener(internalInfoListener);
        player.setOnPreparedListener(internalPreparedListener);
        // When the profile turns on enable-detached-surface-texture, player is a
        // TextureMediaPlayer rather than an IjkMediaPlayer, so these three ijk-only hooks are not
        // attached.
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setOnControlMessageListener(internalControlMessageListener);
        }
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setOnMediaCodecSelectListener(internalMediaCodecSelectListener);
        }
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setOnNativeInvokeListener(internalNativeInvokeListener);
        }
    }

    /**
     * Fills in profile values the caller has not set, logs the final options and builds the engine
     * from "player-name": 1 gives the Android player and any other value gives ijk. Because of the
     * containsKey checks, values the caller set are kept.
     */
    private IMediaPlayer createPlayer(UMediaProfile profile) {
        int playerName = profile.getInteger("player-name", 2);
        L.d(TAG, "UMediaPlayer createPlayer = " + PlayerNameHelper.getPlayerName(context, playerName));
        // A live stream gets shorter timeouts (10 s), a smaller buffer (5 MiB), a 2 s cache cap, a
        // larger probe size and frame dropping. It is also forced onto ijk whatever "player-name"
        // says.
        boolean isLive = profile.getInteger("live-streaming", 0) == 1;
        if (isLive) {
            if (!profile.containsKey("prepare-timeout")) {
                profile.setInteger("prepare-timeout", 10000);
            }
            if (!profile.containsKey("read-frame-timeout")) {
                profile.setInteger("read-frame-timeout", 10000);
            }
            if (!profile.containsKey("max-buffer-size")) {
                profile.setInteger("max-buffer-size", 5 * 1024 * 1024);
            }
            if (!profile.containsKey("min-frames")) {
                profile.setInteger("min-frames", 5000);
            }
            if (!profile.containsKey("skip_loop_filter")) {
                profile.setInteger("skip_loop_filter", 0);
            }
            if (!profile.containsKey("max-cached-duration")) {
                profile.setInteger("max-cached-duration", 2 * 1000);
            }
            // The key checked here differs from the key written, so this default is written
            // whenever "render-surface" is absent.
            if (!profile.containsKey("render-surface")) {
                profile.setInteger("render-texture", 1);
            }
            if (!profile.containsKey("probesize")) {
                profile.setInteger("probesize", 500 * 1000);
            }
            if (!profile.containsKey("max-reconnect-count")) {
                profile.setInteger("max-reconnect-count", 5);
            }

            if (!profile.containsKey("check-drop-frame-interval")) {
                profile.setInteger("check-drop-frame-interval", 30 * 1000);
            }

            //丢帧
            if (!profile.containsKey("drop-frame-mode")) {
                profile.setInteger("drop-frame-mode", 1);
            }
            // live streams always use the ijk player
            playerName = 2;
        } else {
            // Non-live defaults: 15 s timeouts, a 15 MiB buffer (15 * 1024 * 1024 bytes), no cache
            // duration cap and a 150000 probe size.
            if (!profile.containsKey("prepare-timeout")) {
                profile.setInteger("prepare-timeout", 15000);
            }
            if (!profile.containsKey("read-frame-timeout")) {
                profile.setInteger("read-frame-timeout", 15000);
            }
            if (!profile.containsKey("max-buffer-size")) {
                profile.setInteger("max-buffer-size", 15 * 1024 * 1024);
            }
            if (!profile.containsKey("min-frames")) {
                profile.setInteger("min-frames", 5000);
            }
            if (!profile.containsKey("max-cached-duration")) {
                profile.setInteger("max-cached-duration", 0);
            }
            if (!profile.containsKey("render-surface")) {
                profile.setInteger("render-surface", 1);
            }
            if (!profile.containsKey("probesize")) {
                profile.setInteger("probesize", 150 * 1000);
            }
            if (!profile.containsKey("max-reconnect-count")) {
                profile.setInteger("max-reconnect-count", 5);
            }
        }
        if (!profile.containsKey("is-music-player")) {
            profile.setInteger("is-music-player", 0);
        }
        if (!profile.containsKey("enable-network-recovery-reconnect")) {
            profile.setInteger("enable-network-recovery-reconnect", 0);
        }

        // These two values are written every time, replacing anything the caller set.
        profile.setInteger("min-prepare-timeout-reconnect-interval", 1);

        profile.setInteger("min-read-frame-timeout-reconnect-interval", 1);


        // Logs every profile entry after the defaults are written, so the log shows the values the
        // engine is actually built from.
        Set<Map.Entry<String, Object>> entries = profile.getMap().entrySet();
        L.d(TAG, "mobile config {\n" +
                "brand: " + Utils.getDeviceBrand() + "_" + Utils.getDeviceModel() + "\nandroid sdk: " + Utils.getAndroidSDKVersionInt() + "\nsdk: 2.0.0}\n");
        for (Map.Entry entry : entries) {
            L.d(TAG, "UMediaPlayer option = " + entry.getKey() + " = " + entry.getValue());
        }


        IMediaPlayer mediaPlayer = null;
        // Each option is read from the profile with a fallback. Keys that createPlayer never
        // defaults, such as "framedrop" or the high-water marks, fall back to the values given
        // inline here.
        if (playerName != 1) {
            mediaPlayer = new IjkMediaPlayer();
            // Sets the native log level through a static call, so it applies to the ijk library as
            // a whole rather than to this one instance.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
            IjkMediaPlayer ijk = (IjkMediaPlayer) mediaPlayer;

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", profile.getInteger("skip_loop_filter", 0));

            // An empty or missing "overlay-format" falls back to the RV32 constant; any other
            // string is passed to the engine as given.
            String overlayFormat = profile.getString("overlay-format", "");
            if (TextUtils.isEmpty(overlayFormat)) {
                ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            } else {
                ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", overlayFormat);
            }

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", profile.getInteger("framedrop", 1));
            // The rotate and resolution-change options are set only when hardware decoding is
            // turned on for H.264 or HEVC.
            if (profile.getInteger("mediacodec", 0) == 1 || profile.getInteger("mediacodec-hevc", 0) == 1) {
                ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", profile.getInteger("mediacodec-auto-rotate", 0));
                ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", profile.getInteger("mediacodec-handle-resolution-change", 0));
            }

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", profile.getInteger("mediacodec", 0));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", profile.getInteger("mediacodec-hevc", 0));

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", profile.getInteger("opensles", 0));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "using-mediadatasource", profile.getInteger("using-mediadatasource", 0));

            // With the fallback of 1, the engine starts playing by itself once prepared unless the
            // profile says otherwise.
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", profile.getInteger("start-on-prepared", 1));

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", profile.getInteger("packet-buffering", 1));

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", profile.getInteger("max-buffer-size", 2 * 1024 * 1024));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "first-high-water-mark-ms", profile.getInteger("first-high-water-mark-ms", 100));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", profile.getInteger("next-high-water-mark-ms", 1000));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", profile.getInteger("last-high-water-mark-ms", 5000));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", profile.getInteger("min-frames", 5000));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-cached-duration", profile.getInteger("max-cached-duration", 0));
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "check-drop-frame-interval", profile.getInteger("check-drop-frame-interval", 30 * 1000));

            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "drop-frame-mode", profile.getInteger("drop-frame-mode", 1));

            // This fallback of 50000 is used only when "probesize" is absent. createPlayer has
            // already set it on both the live and non-live paths, so normally the profile value is
            // used.
            ijk.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", profile.getInteger("probesize", 50000));
        } else {
            mediaPlayer = new AndroidMediaPlayer();
        }

        // Wrapping happens after either engine is built. After this the wrapper is no longer an
        // IjkMediaPlayer, so the ijk-only getters below return their fallback values.
        if (profile.getInteger("enable-detached-surface-texture", 0) == 1) {
            mediaPlayer = new TextureMediaPlayer(mediaPlayer);
        }
        return mediaPlayer;
    }

    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /**
     * Every setDataSource overload clears all statistics first, so counters from a previous source
     * do not carry over.
     */
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        resetStats();
        player.setDataSource(context, uri);

    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        resetStats();
        player.setDataSource(context, uri, headers);
    }

    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        resetStats();
        player.setDataSource(path);
    }

    public void setDataSource(String path, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        resetStats();
        // ijk takes the path and headers directly; the Android engine gets the path parsed as a
        // Uri together with the context stored at construction.
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setDataSource(path, headers);
        } else {
            player.setDataSource(context, Uri.parse(path), headers);
        }

    }

    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        resetStats();
        player.setDataSource(fd);

    }

    public void setDataSource(IMediaDataSource mediaDataSource) {
        resetStats();
        player.setDataSource(mediaDataSource);
    }

    public String getDataSource() {
        return player.getDataSource();
    }

    /**
     * The engine call comes first, so if it throws IllegalStateException no START state is raised.
     */
    public void start() throws IllegalStateException {
        player.start();
        if (defaultPlayerStateListener != null) {
            defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.START, 0, 0);
        }
    }

    /**
     * The STOP state that follows sets stopped and cancels pending prepare checks and reports.
     */
    public void stop() throws IllegalStateException {
        player.stop();
        if (defaultPlayerStateListener != null) {
            defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.STOP, 0, 0);
        }
    }

    /**
     * PAUSE is passed to the caller's state listener but changes no bookkeeping in
     * defaultPlayerStateListener.
     */
    public void pause() throws IllegalStateException {
        player.pause();
        if (defaultPlayerStateListener != null) {
            defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.PAUSE, 0, 0);
        }
    }

    @Deprecated
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public ITrackInfo[] getTrackInfo() {
        return player.getTrackInfo();
    }

    /**
     * Returns -1 when the engine is not ijk.
     */
    public int getSelectedTrack(int trackType) {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getSelectedTrack(trackType);
        }
        return -1;
    }

    public void selectTrack(int trackType) {
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).selectTrack(trackType);
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void deselectTrack(int trackType) {
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).deselectTrack(trackType);
        }
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * seekFinishTime is cleared and seekStartTime stamped before the live check, so a live stream
     * still has its start stamped even though no seek is sent to the engine.
     */
    public void seekTo(long msec) {
        seekFinishTime.set(0);
        seekStartTime.set(System.currentTimeMillis());

        // seeking is only done for non-live streams
        if (profile.getInteger("live-streaming", 0) == 0) {
            player.seekTo(msec);
        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Clears every counter and timestamp, including the running totals and the prepared flag.
     * setDataSource and release call it; reset clears only the timestamps.
     */
    private void resetStats() {
        totalStallCount = 0;
        totalStallDuration = 0;
        stallCount = 0;
        stallDuration = 0;
        startCount = 0;
        bufferCount = 0;
        prepared.set(false);
        prepareStartTime.set(0);
        preparedTime.set(0);
        seekStartTime.set(0);
        seekFinishTime.set(0);
        lastFrameTime.set(0);
        frameUpdateTime.set(0);
    }

    /**
     * Releases the engine, drops the caller listeners, then quits the handler thread's looper;
     * Looper.quit drops any messages still pending there. Failures while quitting are only logged.
     */
    public void release() {
        L.d(TAG, "release");
        player.release();
        resetListeners();
        try {
            if (handlerThread != null && handler != null) {
                Looper looper = handler.getLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        } catch (Throwable e) {
            L.w(TAG, "released error = " + e.toString());
        }
        // Statistics are cleared last, after the looper has been told to quit.
        resetStats();
    }

    /**
     * Unlike resetStats, this keeps the stall counters and totals and clears only the prepare,
     * seek and frame timestamps.
     */
    public void reset() {
        prepared.set(false);
        player.reset();
        prepareStartTime.set(0);
        preparedTime.set(0);
        seekStartTime.set(0);
        seekFinishTime.set(0);
        lastFrameTime.set(0);
        frameUpdateTime.set(0);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public boolean isLooping() {
        return player.isLooping();
    }

    /**
     * Speed is changed only on API level M and above with an ijk engine; otherwise the call does
     * nothing.
     */
    public void setSpeed(float speed) {
        if (Utils.hasM()) {
            if (player instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) player).setSpeed(speed);
            }
        }
    }

    /**
     * Returns 1 (normal speed) whenever the ijk call is not made; the argument is passed straight
     * to the engine.
     */
    public float getSpeed(float speed) {
        if (Utils.hasM()) {
            if (player instanceof IjkMediaPlayer) {
                return ((IjkMediaPlayer) player).getSpeed(speed);
            }
        }
        return 1;
    }

    /**
     * The getters below ask the ijk engine for its live statistics and return 0 for any other
     * engine, so 0 can mean either "none" or "not available".
     */
    public int getVideoDecoder() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoDecoder();
        }
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoOutputFramesPerSecond();
        }
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoDecodeFramesPerSecond();
        }
        return 0;
    }

    public long getVideoCachedDuration() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoCachedDuration();
        }
        return 0;
    }

    public long getAudioCachedDuration() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAudioCachedDuration();
        }
        return 0;
    }

    public long getVideoCachedBytes() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoCachedBytes();
        }
        return 0;
    }

    public long getAudioCachedBytes() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAudioCachedBytes();
        }
        return 0;
    }

    public long getVideoCachedPackets() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getVideoCachedPackets();
        }
        return 0;
    }

    public long getAudioCachedPackets() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAudioCachedPackets();
        }
        return 0;
    }

    public long getAsyncStatisticBufBackwards() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAsyncStatisticBufBackwards();
        }
        return 0;
    }

    public long getAsyncStatisticBufForwards() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAsyncStatisticBufForwards();
        }
        return 0;
    }

    public long getAsyncStatisticBufCapacity() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getAsyncStatisticBufCapacity();
        }
        return 0;
    }

    public long getBitRate() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getBitRate();
        }
        return 0;
    }

    public long getTcpSpeed() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getTcpSpeed();
        }
        return 0;
    }

    public long getSeekLoadDuration() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getSeekLoadDuration();
        }
        return 0;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public void setLogEnabled(boolean enable) {
        player.setLogEnabled(enable);
    }

    public boolean isPlayable() {
        return player.isPlayable();
    }

    /**
     * Returns null for an engine that is not ijk.
     */
    public Bundle getMediaMeta() {
        if (player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getMediaMeta();
        }
        return null;
    }

    public void setAudioStreamType(int streamtype) {
        player.setAudioStreamType(streamtype);
    }

    public void setKeepInBackground(boolean keepInBackground) {
        player.setKeepInBackground(keepInBackground);
    }


    /**
     * Clearing stopped comes first so that defaultPlayerStateListener handles PREPARING and starts
     * the timeout polls. The state is raised before the engine call so that prepareStartTime is
     * already set when the engine begins.
     */
    public void prepareAsync() {
        stopped = false;
        prepared.set(false);
        preparedTime.set(0);
        prepareStartTime.set(System.currentTimeMillis());
        // extra2 is the AtomicLong itself, not its value.
        if (defaultPlayerStateListener != null)
            defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.PREPARING, 0, prepareStartTime);
        player.prepareAsync();
    }

    public void setOnControlMessageListener(OnControlMessageListener listener) {
        controlMessageListener = listener;
    }


    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
        mediaCodecSelectListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        nativeInvokeListener = listener;
    }

    /**
     * Nulls the caller listeners named below; the internal forwarders check each for null, so
     * events are no longer passed on to them.
     */
    public void resetListeners() {
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        bufferingUpdateListener = null;
        videoSizeChangedListener = null;
        mediaCodecSelectListener = null;
        controlMessageListener = null;
        playerStateListener = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnPlayerStateListener(UPlayerStateListener listener) {
        playerStateListener = listener;
    }

    /**
     * Caller-side callback types mirroring the engine's listeners, with this wrapper passed as the
     * source.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media
         * file is ready for playback.
         */
        void onPrepared(UMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(UMediaPlayer mp);
    }


    public interface OnErrorListener {


        boolean onError(UMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {


        boolean onInfo(UMediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(UMediaPlayer mp, int width, int height,
                                int sar_num, int sar_den);
    }

    /**
     * internalBufferingUpdateListener calls both methods, in this order, with the same percent.
     */
    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(UMediaPlayer mp, int percent);

        void onBufferingPercent(UMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(UMediaPlayer mp);
    }

    /**
     * The returned string becomes the segment URL; null is what the forwarder returns when no
     * listener is set.
     */
    public interface OnControlMessageListener {
        String onControlResolveSegmentUrl(int segment);
    }

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(UMediaPlayer mp, String mimeType, int profile, int level);
    }

    /**
     * The int constants are values for what and the strings are Bundle keys for the args passed to
     * onNativeInvoke.
     */
    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);

        int CTRL_WILL_TCP_OPEN = 0x20001;
        int CTRL_WILL_HTTP_OPEN = 0x20003;
        int CTRL_WILL_LIVE_OPEN = 0x20005;
        int CTRL_WILL_CONCAT_RESOLVE_SEGMENT = 0x20007;

        int CTRL_DID_TCP_OPEN = 0x20002;

        int EVENT_WILL_HTTP_OPEN = 0x1;
        int EVENT_DID_HTTP_OPEN = 0x2;
        int EVENT_WILL_HTTP_SEEK = 0x3;
        int EVENT_DID_HTTP_SEEK = 0x4;

        String ARG_URL = "url";
        String ARG_SEGMENT_INDEX = "segment_index";
        String ARG_RETRY_COUNTER = "retry_counter";

        String ARG_ERROR = "error";
        String ARG_FAMILIY = "family";
        String ARG_IP = "ip";
        String ARG_PORT = "port";
        String ARG_FD = "fd";

        String ARG_OFFSET = "offset";
        String ARG_HTTP_CODE = "http_code";
    }

    /**
     * Exposes the engine itself; calls made directly on it skip the state bookkeeping done by this
     * wrapper.
     */
    public IMediaPlayer getInternalMediaPlayer() {
        return player;
    }

    /**
     * Removing before sending keeps at most one report (message 20) pending, so a new call moves
     * the report rather than adding another.
     */
    private void scheduleStatReport(int delay) {
        if (handler != null) {
            // Remove previous check message first
            handler.removeMessages(20);

            // Schedule next check
            handler.sendEmptyMessageDelayed(20, delay);
        }
    }

    /**
     * Same single-pending rule for prepare checks (message 2).
     */
    private void scheduleTimeoutCheck(long delay) {
        if (handler != null) {
            // Remove previous check message first
            handler.removeMessages(2);

            // Schedule next check
            handler.sendEmptyMessageDelayed(2, delay);
        }
    }

    // Simple timeout check
    private void checkPrepareTimeout() {
        // Runs on the handler thread. Once prepared, it returns without rescheduling, which ends
        // the polling chain.
        if (profile == null || prepared.get()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // createPlayer has already put "prepare-timeout" into the profile, so this 10000 fallback
        // is used only if the key has since been removed.
        int timeout = profile.getInteger("prepare-timeout", 10000);

        // Check if prepare timeout
        boolean isTimeout = prepareStartTime.get() + timeout - currentTime < 0;

        // Timed out means start + timeout is already in the past: start 1000, timeout 10000 and
        // now 11001 give -1 < 0.
        if (isTimeout && !prepared.get()) {
            if (defaultPlayerStateListener != null) {
                try {
                    EventDispatcher.getInstance().dispatch(new PlayerEvent(defaultPlayerStateListener, UPlayerStateListener.Error.PREPARE_TIMEOUT, -10006, 0));
                } catch (Throwable t) {
                    L.e(TAG, t.toString());
                }
            }
            // Restarting the clock means a further timeout event needs another full timeout
            // period, while polling goes on every 50 ms.
            prepareStartTime.set(System.currentTimeMillis());
            scheduleTimeoutCheck(PREPARE_CHECK_INTERVAL);
        } else {
            // Check prepare completion
            if (preparedTime.get() > prepareStartTime.get()) {
                // A prepared stamp later than the start means prepare finished, so no new check is
                // scheduled; otherwise polling continues while not prepared.
                if (handler != null) {
                    handler.removeMessages(PREPARE_CHECK_INTERVAL);
                }
            } else if (!prepared.get()) {
                scheduleTimeoutCheck(PREPARE_CHECK_INTERVAL);
            }
        }
    }

    /**
     * Keeps at most one read-frame check (message 3) pending.
     */
    final void scheduleReadFrameCheck(long delay) {
        if (handler != null) {
            // Remove previous check message first
            handler.removeMessages(3);

            // Schedule next check
            handler.sendEmptyMessageDelayed(3, delay);
        }
    }

    // Simple timeout check
    private void checkReadFrameTimeout() {
        // Runs on the handler thread and compares the last frame stamp with "read-frame-timeout"
        // from the profile.
        if (profile == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        int timeout = profile.getInteger("read-frame-timeout", 10000);
        // Check if read frame timeout
        boolean isTimeout = lastFrameTime.get() + timeout - currentTime < 0;

        // While lastFrameTime is still 0, as after a reset, the sum is far below the current time,
        // so the first check after a reset takes this branch.
        if (isTimeout) {
            // A timeout is reported only while playing. Either way the clock restarts and polling
            // continues every READ_FRAME_CHECK_INTERVAL.
            if (isPlaying()) {
                if (defaultPlayerStateListener != null) {
                    try {
                        EventDispatcher.getInstance().dispatch(new PlayerEvent(defaultPlayerStateListener, UPlayerStateListener.Error.READ_FRAME_TIMEOUT, -10007, 0));
                    } catch (Throwable t) {
                        L.e(TAG, t.toString());
                    }
                }
                lastFrameTime.set(System.currentTimeMillis());
                scheduleReadFrameCheck(READ_FRAME_CHECK_INTERVAL);
            } else {
                lastFrameTime.set(System.currentTimeMillis());
                scheduleReadFrameCheck(READ_FRAME_CHECK_INTERVAL);
            }
        } else {
            // A frame update newer than the stamp stops the polling. Otherwise polling continues
            // while playing, and when not playing the stamp moves to now without rescheduling,
            // which ends the chain.
            if (frameUpdateTime.get() > lastFrameTime.get()) {
                if (handler != null) {
                    handler.removeMessages(3);
                }
            } else {
                if (isPlaying()) {
                    scheduleReadFrameCheck(READ_FRAME_CHECK_INTERVAL);
                } else {
                    lastFrameTime.set(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Callback for the private handler thread; these checks and reports therefore never run on an
     * engine callback thread or the caller's thread.
     */
    private class WorkHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    checkPrepareTimeout();
                    break;
                case 3:
                    checkReadFrameTimeout();
                    break;
                // Message 20 is the periodic stall report. It closes out an open stall, adds this
                // interval to the totals and takes a snapshot, all under the same lock as
                // defaultPlayerStateListener.
                case 20:
                    int reportCount;
                    long reportDuration;
                    synchronized (UMediaPlayer.this) {
                    // An open stall is counted now and restarted at the current time, so a long
                    // stall is split across reports: opened at 5000 and reported at 8000, it adds
                    // 1 stall and 3000 ms here, and the next report counts from 8000.
                    if (stallStartTime != 0) {
                        stallCount++;
                        stallDuration += System.currentTimeMillis() - stallStartTime;
                        stallStartTime = System.currentTimeMillis();
                    }

                    totalStallCount += stallCount;
                    totalStallDuration += stallDuration;
                    reportCount = stallCount;
                    reportDuration = stallDuration;
                    // The per-interval counters are zeroed only when a report is actually sent
                    // below, so nothing is lost while player or context is null.
                    if (player != null && context != null) {
                        stallDuration = 0;
                        stallCount = 0;
                    }
                    }
                    // the report goes over the network: outside the lock, so the player's callbacks do not wait for it
                    if (player != null && context != null) {
                        Utils.isHoneycombTablet(context);
                        // Sends the snapshot taken under the lock, with the stall count and
                        // duration as strings plus the source, duration, package, device id and
                        // network type.
                        DataModelHttpApi.getInstance().reportStep20(player.getDataSource(), reportCount + "", reportDuration + "", "0", player.getDuration() + "", Utils.getPackageName(context), Utils.deviceID(context), 2, DataModelHttpApi.network(context), "2.0.0");
                    }
                    // Reschedules itself every STAT_REPORT_INTERVAL until ERROR, STOP or COMPLETED
                    // removes message 20.
                    scheduleStatReport(STAT_REPORT_INTERVAL);
                    break;
                // Message 21 sends one report with no stall duration and the load time loadEndTime
                // - loadStartTime in the fourth field; it does not reschedule itself.
                case 21:
                    if (player != null && context != null) {
                        Utils.isHoneycombTablet(context);
                        DataModelHttpApi.getInstance().reportStep20(player.getDataSource(), stallCount + "", "0", (loadEndTime - loadStartTime) + "", player.getDuration() + "", Utils.getPackageName(context), Utils.deviceID(context), 2, DataModelHttpApi.network(context), "2.0.0");
                    }
                    break;
            }
            // Returning false also lets the Handler's own handleMessage see the message.
            return false;
        }
    }

    /**
     * get file cache log path
     */
    public String getCacheLogPath() {
        // Delegates to LoggerManager; the result does not depend on this player's state.
        return LoggerManager.getCacheLogPath();
    }

    /**
     * list cache log files
     */
    public File[] listCacheLogFiles() {
        // Uses the context stored at construction to list the log files.
        return LoggerManager.listCacheLogFiles(context);
    }


}
