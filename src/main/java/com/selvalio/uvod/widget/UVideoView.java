/*
 * Hosts two VideoPlayerView instances in stacked containers so that a new source loads in a spare
 * player while the old one stays on screen, then the two are swapped once the new one reports
 * PREPARED. setVideoPath and setVideoURI queue work on a main-looper Handler, and openVideoPath
 * builds and configures the loading player. The internal state listener drives the swap and the
 * timed reconnect after data-source IO errors, while NetworkReceiver restarts the current path
 * when connectivity returns. An AtomicInteger state decides whether most IVideoView calls go to
 * the displayed player, the loading player or a default value. Pause and resume requests made
 * mid-switch are replayed afterwards.
 */
package com.selvalio.uvod.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ucommon.xlog.LoggerManager;
import com.selvalio.uvod.IMediaController;
import com.selvalio.uvod.UMediaPlayer;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;
import com.selvalio.uvod.internal.helper.PlayerNameHelper;
import com.selvalio.uvod.internal.widget.VideoPlayerView;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Registers a connectivity receiver in every constructor, so each instance must reach onDestroy to
 * unregister it from the same Context.
 */
public class UVideoView extends FrameLayout implements IVideoView {
    public static final String TAG = "UVideoView";

    /**
     * the prepare timeout in ms, read from the media profile,
     * 10000 when not configured.
     */
    static int prepareTimeout = 10000;

    /**
     * the max reconnect count default 5,can be set through the
     * method {@link #setMediaPorfile(UMediaProfile)}.
     * negative values are treated as 0.
     */
    int maxReconnectCount = 5;

    /**
     * the current reconnect count.
     */
    int reconnectCount = 0;

    /**
     * set when the reconnect count reaches {@link #maxReconnectCount},
     * it's used to report the reconnect failure to user.
     */
    boolean maxReconnectReached = false;

    /**
     * user configured source's path or uri.
     * through the method {@link #setVideoPath(String)}
     * and {@link #setVideoURI(Uri)}.
     */
    String videoPath;

    /**
     * the position to start from after the player has been prepared,
     * when a reconnection working,it's set to the {@link #getCurrentPosition()}.
     */
    int startPosition = 0;

    /**
     * Starts at 1, the idle/displayed state that routes calls to primaryPlayer; openVideoPath sets
     * 2 while loading and switchVideoView sets 5 during the swap; isInTransition treats 2, 4 and 5
     * as busy.
     */
    AtomicInteger playerState = new AtomicInteger(1);

    /**
     * Kept here as well as on the player so that every newly loaded player in openVideoPath gets
     * the same z-order as the one before it.
     */
    private boolean zOrderMediaOverlay = false;

    private boolean zOrderOnTop = false;

    /**
     * The container that receives each newly loaded player; after every swap it is the empty,
     * upper one of the two stacked containers.
     */
    private FrameLayout primaryContainer;

    /**
     * The player that user calls reach while playerState is 1; it sits inside secondaryContainer,
     * not primaryContainer.
     */
    private VideoPlayerView primaryPlayer;

    private FrameLayout secondaryContainer;

    /**
     * The player being loaded; it lives in primaryContainer and is null after switchVideoView
     * hands it over to primaryPlayer, so every use is null-checked.
     */
    VideoPlayerView secondaryPlayer;

    /**
     * the handler on the main looper that runs the queued operations.
     */
    Handler handler;

    private IMediaController mediaController;

    /**
     * In this class it is called only from the reconnect paths, with the RECONNECT state and an
     * extra of the retry count, 0 or -1.
     */
    UPlayerStateListener stateListener;

    private UMediaPlayer.OnPreparedListener preparedListener;

    private UMediaPlayer.OnCompletionListener completionListener;

    private UMediaPlayer.OnErrorListener errorListener;

    private UMediaPlayer.OnInfoListener infoListener;

    /**
     * Stored for handing to each new player in openVideoPath; changing it does not affect the
     * player already shown.
     */
    private TableLayout hudView;

    /**
     * Set by NetworkReceiver when the network goes down and consumed by the first later broadcast
     * that reports it available.
     */
    private boolean needReconnect;

    /**
     * whether the network-down reconnect failure is still
     * to be reported; cleared once it has been reported.
     */
    boolean networkDisconnectPending = true;

    /**
     * will be false after max reconnected count reached.
     */
    boolean reconnectEnabled = true;

    UMediaProfile mediaProfile;

    /**
     * Last ratio chosen or applied, reapplied to every newly loaded player so the ratio survives a
     * source change.
     */
    private int aspectRatio = 0;

    /**
     * Together with resumeRequested, records lifecycle calls made while playerState is not 1;
     * switchVideoView replays pause before resume, so if both were requested the view ends resumed
     * whatever their order.
     */
    private boolean pauseRequested = false;

    private boolean resumeRequested = false;

    /**
     * Held so onDestroy can unregister it; set to null afterwards so a second onDestroy skips
     * unregistering.
     */
    private NetworkReceiver networkReceiver;

    public UVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public UVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public UVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Builds the two stacked containers, one player in each, and the main-looper handler that runs
     * queued opens, render changes and reconnects.
     */
    private void initViews(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        needReconnect = false;
        networkReceiver = new NetworkReceiver();
        // Registered on getContext(), which is the same Context onDestroy uses to unregister it.
        getContext().registerReceiver(networkReceiver, intentFilter);
        mediaProfile = new UMediaProfile();
        FrameLayout.LayoutParams primaryContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        primaryContainerParams.gravity = Gravity.CENTER;
        primaryContainer = new FrameLayout(context);
        primaryContainer.setLayoutParams(primaryContainerParams);
        primaryContainer.setBackgroundColor(Color.TRANSPARENT);
        // primaryContainer is added first, so secondaryContainer, added after it, is drawn above
        // it in this FrameLayout.
        addView(primaryContainer);
        FrameLayout.LayoutParams sPrimaryPlayerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sPrimaryPlayerParams.gravity = Gravity.CENTER;
        // The fields are crossed on purpose: secondaryPlayer goes into primaryContainer and
        // primaryPlayer into secondaryContainer, the same pairing that switchVideoView restores
        // after every swap.
        secondaryPlayer = new VideoPlayerView(context);
        secondaryPlayer.setLayoutParams(sPrimaryPlayerParams);
        secondaryPlayer.setBackgroundColor(Color.TRANSPARENT);
        primaryContainer.addView(secondaryPlayer);
        FrameLayout.LayoutParams secondaryContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        secondaryContainerParams.gravity = Gravity.CENTER;
        secondaryContainer = new FrameLayout(context);
        secondaryContainer.setLayoutParams(secondaryContainerParams);
        secondaryContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(secondaryContainer);
        FrameLayout.LayoutParams sSecondaryPlayerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sSecondaryPlayerParams.gravity = Gravity.CENTER;
        primaryPlayer = new VideoPlayerView(context);
        primaryPlayer.setLayoutParams(sSecondaryPlayerParams);
        primaryPlayer.setBackgroundColor(Color.TRANSPARENT);
        secondaryContainer.addView(primaryPlayer);
        // Bound to the main looper so messages from any thread are handled on the UI thread, where
        // views may be touched.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Cases 2 and 3 both open msg.obj as a path with msg.arg1 as the start
                    // position in milliseconds.
                    case 2:
                        openVideoPath(msg.obj.toString(), msg.arg1);
                        break;
                    case 3:
                        openVideoPath(msg.obj.toString(), msg.arg1);
                        break;
                    case 4:
                        setRender(msg.arg1);
                        break;
                    case 5:
                        setVideoURI((Uri) msg.obj);
                        break;
                    // Reconnect after an IO error: the count is raised, the state reset to 1 so
                    // openVideoPath treats the view as idle, the path reopened at the position
                    // saved when the error arrived, and the user told of retry number
                    // reconnectCount.
                    case 6:
                        reconnectCount++;
                        L.d(UVideoView.TAG, "do reconnect -> as io error & network is ok, current count = " + reconnectCount + ", " + Utils.getDateFormatString());
                        resetState();
                        openVideoPath(msg.obj.toString(), msg.arg1);
                        if (stateListener != null)
                            stateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, reconnectCount, "reconnect as ioerror.");
                        break;
                }
            }
        };
    }

    /**
     * pauses the current player, or defers the pause while
     * the players are being switched.
     */
    @Override
    public void onPause() {
        L.d(TAG, "onPause state = " + playerState.get());
        // Only the displayed player is paused; while a new source is loading or swapping the
        // request is stored for switchVideoView.
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.onPause();
        } else {
            pauseRequested = true;
        }
    }

    /**
     * resumes the current player, or defers the resume while
     * the players are being switched.
     */
    @Override
    public void onResume() {
        L.d(TAG, "onResume state = " + playerState.get());
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.onResume();
        } else {
            resumeRequested = true;
        }
    }

    /**
     * releases all resources mentioned in {@link UVideoView#release(boolean)},
     * destroys both players and unregisters the network receiver.
     */
    @Override
    public void onDestroy() {
        L.d(TAG, "onDestroy state = " + playerState.get());
        // Released first, while both player fields still point at live players, so listeners are
        // cleared and background play stopped before the players are destroyed.
        this.release(true);
        if (secondaryPlayer != null) {
            secondaryPlayer.onDestroy();
            secondaryPlayer = null;
        }
        if (primaryPlayer != null) {
            primaryPlayer.onDestroy();
            primaryPlayer = null;
        }
        if (primaryContainer != null)
            primaryContainer.removeAllViews();
        if (secondaryContainer != null)
            secondaryContainer.removeAllViews();
        this.needReconnect = false;
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        resumeRequested = false;
        pauseRequested = false;
        // Returns the state to 1 so a later setVideoPath on this view starts from the idle branch
        // of openVideoPath.
        playerState.set(1);
        LoggerManager.close();
    }

    /**
     * set the path of the source to play.
     *
     * @param path the path of the source to play.
     */
    @Override
    public void setVideoPath(String path) {
        // Starts from the beginning; a path that is null, empty or blank makes the two-argument
        // overload throw IllegalArgumentException.
        setVideoPath(path, 0);
    }

    /**
     * sets the TableLayout that is used to show hudview.
     *
     * @param hudView object of TableLayout used to show hudview.
     */
    @Override
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    /**
     * dynamically set the render of the current player.
     * posted to the main thread when called from another thread.
     *
     * @param render the render to excute rendering.
     */
    @Override
    public void setRender(int render) {
        // Off the main thread the call is posted as message 4 and runs later, so the render is not
        // applied by the time this method returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Message message = Message.obtain();
            message.what = 4;
            message.arg1 = render;
            handler.sendMessage(message);
            return;
        }
        if (primaryPlayer != null) {
            primaryPlayer.setRender(render);
        }
    }

    @Override
    public void setVideoPath(String path, int startPosition) {
        // Checked before trimming, so a path that is only spaces is rejected here rather than
        // opened as an empty string.
        if (Utils.isBlank(path) || Utils.isEmpty(path))
            throw new IllegalArgumentException("播放路径为空,请检查参数设置.");
        Message message = Message.obtain();
        message.what = 2;
        message.obj = path.trim();
        message.arg1 = startPosition;
        // Drops any open request not yet handled, so several quick calls open only the last path,
        // e.g. calls with A then B before the looper runs open B alone.
        handler.removeMessages(2);
        // Sent even from the main thread, so the open always happens later on the looper and never
        // inside this call.
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * Runs on the main looper via message 2, 3 or 6, and prepares a brand-new player in the free
     * container while the displayed player is paused but still shown.
     */
    final void openVideoPath(final String path, final int startPos) {
        // Logging is opened lazily here, so logs start with the first source opened; onDestroy
        // closes it.
        if (!LoggerManager.isLogOpened())
            LoggerManager.open(getContext().getApplicationContext());
        L.d(TAG, "setVideoPath state = " + playerState.get());
        if (primaryPlayer != null) {
            if (primaryPlayer.isPlaying()) {
                primaryPlayer.pause();
            }
            if (primaryPlayer.isBackgroundPlayEnabled()) {
                primaryPlayer.stopBackgroundPlay();
            }
        }
        // When a previous load is still under way, release(false) releases the loading player and
        // resets the state to 1, while keeping the user listeners.
        if (playerState.get() != 1)
            release(false);
        videoPath = path;
        playerState.set(2);
        // Negative start positions are stored as 0, e.g. -500 becomes 0; the argument is still
        // passed on to the player unchanged.
        if (startPos >= 0) {
            this.startPosition = startPos;
        } else {
            this.startPosition = 0;
        }
        // The old loading player, if any, is destroyed before its container is emptied and a fresh
        // one is created.
        if (secondaryPlayer != null)
            secondaryPlayer.onDestroy();
        FrameLayout.LayoutParams sPrimaryPlayerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sPrimaryPlayerParams.gravity = Gravity.CENTER;
        primaryContainer.removeAllViews();
        secondaryPlayer = new VideoPlayerView(getContext());
        secondaryPlayer.setLayoutParams(sPrimaryPlayerParams);
        secondaryPlayer.setBackgroundColor(Color.TRANSPARENT);
        primaryContainer.addView(secondaryPlayer);
        // The profile, controller, HUD, listeners, z-order and aspect ratio are copied onto the
        // new player because it starts with none of the settings made on this view.
        secondaryPlayer.setMediaPorfile(mediaProfile);
        if (mediaController != null)
            secondaryPlayer.setMediaController(mediaController);
        secondaryPlayer.setHudView(hudView);
        // The internal listener, not the user one, is installed so that PREPARED triggers the swap
        // and IO errors trigger reconnects; it stays attached after the player becomes
        // primaryPlayer.
        secondaryPlayer.setOnPlayerStateListener(internalStateListener);
        secondaryPlayer.setOnPreparedListener(preparedListener);
        secondaryPlayer.setOnInfoListener(infoListener);
        secondaryPlayer.setOnCompletionListener(completionListener);
        secondaryPlayer.setOnInfoListener(infoListener);
        secondaryPlayer.setOnErrorListener(errorListener);
        secondaryPlayer.setZOrderMediaOverlay(zOrderMediaOverlay);
        secondaryPlayer.setZOrderOnTop(zOrderOnTop);
        secondaryPlayer.applyAspectRatio(aspectRatio);
        // Loading starts only after all listeners are attached, so early callbacks such as
        // PREPARED are not missed.
        secondaryPlayer.setVideoPath(videoPath, startPos);

    }

    /**
     * Receives state changes from the player loaded by openVideoPath, both while it loads and
     * after it becomes primaryPlayer.
     */
    private UPlayerStateListener internalStateListener = new UPlayerStateListener() {
        @Override
        public void onPlayerStateChanged(State state, int extra, Object msg) {
            L.d(TAG, "onPlayerStateChanged: " + state + " - " + extra + " - " + msg);
            switch (state) {
                case COMPLETED:
                    break;
                case ERROR:

                    break;
                case PREPARED:
                    if (handler != null)
                        handler.removeMessages(6);
                    // The state is set to 1 here and again by switchVideoView after it has set 5,
                    // so calls arriving between the two see the new player routing.
                    playerState.set(1);
                    // 反向切换Player
                    switchVideoView();
                    break;
                // Successful playback clears the retry counter and any pending reconnect, so the
                // next IO error starts a fresh retry cycle from 0.
                case PLAYING:
                    if (reconnectCount > 0)
                        resetState(); // reset state for next step
                    if (handler != null)
                        handler.removeMessages(6);
                    reconnectCount = 0;
                    break;
                case BUFFERING:
                    break;
                // A reconnect is scheduled only when a profile exists, reconnects are still
                // enabled, the network is connected and the profile enables reconnect
                // (getEnableReconnect() == 1); otherwise the reason is only logged.
                case DATA_SOURCE_IO_ERROR:
                    // With no profile, the user is told at once with an extra of -1 and no retry
                    // is scheduled.
                    if (mediaProfile == null) {
                        L.w(TAG, "reconnect failed -> as uri or profile is null.");
                        if (stateListener != null)
                            stateListener.onPlayerStateChanged(State.RECONNECT, -1, "reconnect failed after io error -> as uri or profile is null.");
                        break;
                    }
                    if (reconnectEnabled) {
                        if (Utils.isNetworkConnected(UVideoView.this.getContext())) {
                            if (mediaProfile.getEnableReconnect() == 1) {
                                // Run first so it can report a network loss, reach
                                // maxReconnectCount, clear pending retries and reset
                                // reconnectCount before the count is tested below.
                                checkReconnect();
                                // A retry is posted while reconnects remain enabled; message 6
                                // raises the count, and it returns to 0 on PLAYING or when
                                // checkReconnect hits the cap.
                                if (reconnectEnabled) {
                                    Message message = Message.obtain();
                                    message.what = 6;
                                    message.obj = videoPath;
                                    // The position is captured now, while the failed player can
                                    // still report it, and message 6 later reopens the path from
                                    // it after 300 ms.
                                    message.arg1 = getCurrentPosition();
                                    if (handler != null)
                                        handler.removeMessages(6);
                                    if (handler != null)
                                        handler.sendMessageDelayed(message, 300  /* 网络正常时300ms后进行重连 */);
                                    // Re-arms the one-time network-loss report in checkReconnect
                                    // for the next cycle.
                                    networkDisconnectPending = true;
                                }

                            } else {
                                L.d(TAG, "do not reconnect -> as userprofile not enable reconnect.");
                            }
                        } else {
                            L.d(TAG, "do not reconnect -> as network is unavailables.");
                        }
                    } else {
                        L.d(TAG, "do not reconnect -> as user disabled reconnect" + ", url = " + videoPath);
                    }
                    break;
                case DATA_SOURCE_OPEN_FAILED:
                    break;
                case DATA_SOURCE_OPENED:
                    break;
            }
        }
    };

    /**
     * Called only on PREPARED: releases the old displayed player, promotes the loaded one and
     * swaps the container fields, so primaryContainer again names the empty container ready for
     * the next load.
     */
    final void switchVideoView() {
        L.d(TAG, "toggle videoview");
        playerState.set(5);
        if (primaryPlayer != null) {
            // Released with true before its container is emptied, so its resources are freed
            // before the view is detached.
            primaryPlayer.release(true);
        }
        // Empties the container holding the old player; the promoted player stays in
        // primaryContainer, which becomes secondaryContainer below.
        secondaryContainer.removeAllViews();
        primaryPlayer = secondaryPlayer;
        secondaryPlayer = null;
        FrameLayout tmp = primaryContainer;
        primaryContainer = secondaryContainer;
        secondaryContainer = tmp;
        // Set back to 1 before the replays below, otherwise onPause and onResume would store the
        // request again instead of acting.
        playerState.set(1);
        if (pauseRequested) {
            pauseRequested = false;
            onPause();
        }
        if (resumeRequested) {
            resumeRequested = false;
            onResume();
        }
    }

    /**
     * States 2, 4 and 5 count as busy, so toggles and track changes are refused while the players
     * may be switching.
     */
    private boolean isInTransition() {
        return playerState.get() == 2
                || playerState.get() == 5
                || playerState.get() == 4;
    }

    /**
     * Only the routing state is reset; the retry counter and pending messages are left to the
     * callers.
     */
    final void resetState() {
        playerState.set(1);
    }

    /**
     * Enforces maxReconnectCount and reports a lost network once per cycle, cancelling pending
     * retries in both cases.
     */
    final void checkReconnect() {
        // Exact equality is tested, so the cap is reached only when reconnectCount equals
        // maxReconnectCount at the time of an IO error, e.g. count 1 with a cap of 1.
        if (reconnectCount == maxReconnectCount) {
            maxReconnectReached = true;
        }
        /* 网络不可用时取消待执行的重连，并只通知一次 */
        if (!Utils.isNetworkConnected(getContext()) && networkDisconnectPending) {
            // Reached only while networkDisconnectPending is true, so repeated IO errors while
            // offline produce a single RECONNECT event with an extra of 0.
            if (handler != null)
                handler.removeMessages(6);
            networkDisconnectPending = false;
            if (!Utils.isNetworkConnected(getContext()) && stateListener != null) {
                L.d(TAG, "reconnect failed, total reconnect count = " + reconnectCount + ", network is disconnect, reconnect after network is enable(if UMediaProfile.KEY_ENABLE_NETWORK_RECOVERY_RECONNECT == 1)");
                stateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, 0, "reconnect failed, total reconnect count = " + reconnectCount + ", network is disconnect, reconnect after network is enable(if UMediaProfile.KEY_ENABLE_NETWORK_RECOVERY_RECONNECT == 1)");
            }
        }
        // On reaching the cap, reconnects are disabled for this view, pending retries cancelled
        // and the user told with an extra of -1; the count restarts at 0.
        if (maxReconnectReached) {
            maxReconnectReached = false;
            reconnectEnabled = false;
            if (handler != null)
                handler.removeMessages(6);
            if (stateListener != null) {
                L.d(TAG, "reconnect failed, total reconnect count = " + reconnectCount);
                stateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, -1, "reconnect failed, total reconnect count = " + reconnectCount);
            }
            reconnectCount = 0;
        }
    }

    @Override
    public void stopPlayback() {
        // Outside state 1 the loading player is stopped rather than the displayed one.
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.stopPlayback();
        } else {
            if (secondaryPlayer != null)
                secondaryPlayer.stopPlayback();
        }
    }

    @Override
    public void setMediaController(IMediaController controller) {
        this.mediaController = controller;
    }

    @Override
    public void setOnPreparedListener(UMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(UMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(UMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(UMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void releaseWithoutStop() {
        // Like most getters and controls below, state 1 routes to primaryPlayer and state 3 to
        // secondaryPlayer; other states do nothing or return a default.
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.releaseWithoutStop();
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                secondaryPlayer.releaseWithoutStop();
        }
    }

    /**
     * do release the current player and reset the player state.
     * when cleartargetstate is true it also clears the
     * listeners like below:<br>
     * {@link IVideoView#setOnCompletionListener(UMediaPlayer.OnCompletionListener)}<br>
     * {@link IVideoView#setOnErrorListener(UMediaPlayer.OnErrorListener)}<br>
     * {@link IVideoView#setOnInfoListener(UMediaPlayer.OnInfoListener)}<br>
     * {@link IVideoView#setOnPreparedListener(UMediaPlayer.OnPreparedListener)}<br>
     * {@link #setOnPlayerStateListener(UPlayerStateListener)}<br>
     *
     * @param cleartargetstate whether to clear the listeners.
     */
    @Override
    public void release(boolean cleartargetstate) {
        // In state 1 the displayed player is released; otherwise the loading player is released
        // and its container emptied, leaving the displayed player untouched.
        if (playerState.get() == 1) {
            if (primaryPlayer != null) {
                if (primaryPlayer.isBackgroundPlayEnabled())
                    primaryPlayer.stopBackgroundPlay();
                primaryPlayer.release(true);
            }
        } else {
            if (secondaryPlayer != null) {
                if (secondaryPlayer.isBackgroundPlayEnabled())
                    secondaryPlayer.stopBackgroundPlay();
                secondaryPlayer.release(true);
                primaryContainer.removeAllViews();
            }
        }
        // With true, all user callbacks including the state listener are dropped, so they must be
        // set again before the next setVideoPath.
        if (cleartargetstate) {
            this.completionListener = null;
            this.infoListener = null;
            this.preparedListener = null;
            this.stateListener = null;
            this.errorListener = null;
        }
        // Always ends in state 1, which is what lets openVideoPath call this to abandon an
        // unfinished load.
        resetState();
    }

    @Override
    public void start() {
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.start();
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                secondaryPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Only acts in state 1, so a pause during a source change is ignored here, unlike onPause,
        // which stores it.
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        if (playerState.get() == 1) {
            return primaryPlayer != null ? primaryPlayer.getDuration() : 0;
        } else if (playerState.get() == 3) {
            return secondaryPlayer != null ? secondaryPlayer.getDuration() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 during transitions, which is why the network receiver resets the state before
        // reading the position to resume from.
        if (playerState.get() == 1) {
            return primaryPlayer != null ? primaryPlayer.getCurrentPosition() : 0;
        } else if (playerState.get() == 3) {
            return secondaryPlayer != null ? secondaryPlayer.getCurrentPosition() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public void seekTo(int msecs) {
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.seekTo(msecs);
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                secondaryPlayer.seekTo(msecs);
        }
    }

    @Override
    public boolean isPlaying() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.isPlaying() : false;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.isPlaying() : false;
        return false;
    }

    @Override
    public int getBufferPercentage() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.getBufferPercentage() : 0;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.getBufferPercentage() : 0;
        return 0;
    }

    @Override
    public boolean isInPlaybackState() {
        // Checks both players whatever the state, true if either is in a playback state.
        boolean state = primaryPlayer != null ? primaryPlayer.isInPlaybackState() : false;
        if (!state) {
            state = secondaryPlayer != null ? secondaryPlayer.isInPlaybackState() : false;
        }
        return state;
    }

    @Override
    public boolean canPause() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.canPause() : false;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.canPause() : false;
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.canSeekBackward() : false;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.canSeekBackward() : false;
        return false;
    }

    @Override
    public boolean canSeekForward() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.canSeekForward() : false;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.canSeekForward() : false;
        return false;
    }

    @Override
    public int toggleAspectRatio() {
        // The new ratio is stored so that openVideoPath applies it to the next loaded player;
        // during a transition the stored value is returned unchanged.
        if (!isInTransition()) {
            if (primaryPlayer != null) {
                this.aspectRatio = primaryPlayer.toggleAspectRatio();
                return aspectRatio;
            }
        }
        return aspectRatio;
    }

    @Override
    public int applyAspectRatio(int aspectRatio) {
        // Stored before routing, so a ratio applied with no player or mid-switch still takes
        // effect on the next loaded player.
        this.aspectRatio = aspectRatio;
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.applyAspectRatio(aspectRatio) : this.aspectRatio;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.applyAspectRatio(aspectRatio) : this.aspectRatio;
        return this.aspectRatio;
    }

    @Override
    public int toggleRender() {
        // Returns 0 when busy or when no player exists.
        if (!isInTransition()) {
            if (primaryPlayer != null) {
                return primaryPlayer.toggleRender();
            }
        }
        return 0;
    }


    @Override
    public boolean isBackgroundPlayEnabled() {
        if (playerState.get() == 1)
            return primaryPlayer != null ? primaryPlayer.isBackgroundPlayEnabled() : false;
        else if (playerState.get() == 3)
            return secondaryPlayer != null ? secondaryPlayer.isBackgroundPlayEnabled() : false;
        return false;
    }

    @Override
    public void enterBackground() {
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.enterBackground();
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                secondaryPlayer.enterBackground();
        }
    }

    @Override
    public void stopBackgroundPlay() {
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                primaryPlayer.stopBackgroundPlay();
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                secondaryPlayer.stopBackgroundPlay();
        }
    }

    @Override
    public void showMediaInfo() {
        if (playerState.get() == 1) {
            if (primaryPlayer != null) {
                primaryPlayer.showMediaInfo();
            }
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null) {
                secondaryPlayer.showMediaInfo();
            }
        }
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        if (playerState.get() == 1) {
            if (primaryPlayer != null)
                return primaryPlayer.getTrackInfo();
        } else if (playerState.get() == 3) {
            if (secondaryPlayer != null)
                return secondaryPlayer.getTrackInfo();
        }
        return null;
    }

    @Override
    public void selectTrack(int track) {
        // Track changes are dropped silently during a transition rather than queued.
        if (!isInTransition()) {
            if (primaryPlayer != null) {
                primaryPlayer.selectTrack(track);
            }
        }
    }

    @Override
    public void deselectTrack(int track) {
        if (!isInTransition()) {
            if (primaryPlayer != null) {
                primaryPlayer.deselectTrack(track);
            }
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        // Reads primaryPlayer whatever the state; 0 when it has been destroyed.
        if (primaryPlayer != null) {
            return primaryPlayer.getSelectedTrack(trackType);
        }
        return 0;
    }

    @Override
    public void setMediaPorfile(UMediaProfile mediaProfile) {
        // A null profile is kept as is, leaving the old limits in place; IO errors then report
        // RECONNECT with -1 instead of retrying.
        this.mediaProfile = mediaProfile;
        if (mediaProfile != null) {
            this.maxReconnectCount = mediaProfile.getInteger("max-reconnect-count", 5);
            // Negative limits become 0, e.g. -3 gives 0.
            this.maxReconnectCount = this.maxReconnectCount < 0 ? 0 : this.maxReconnectCount;
            // prepareTimeout is static, so the last profile set on any instance sets it for all
            // instances; a value of 0 falls back to 10000 ms.
            prepareTimeout = this.mediaProfile.getInteger("prepare-timeout", 10000);
            prepareTimeout = prepareTimeout == 0 ? 10000 : prepareTimeout;
        }
    }

    @Override
    public void setOnPlayerStateListener(UPlayerStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    @Deprecated
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public UMediaProfile getMediaProfile() {
        return mediaProfile;
    }

    @Override
    public UMediaPlayer getInternalMediaPlayer() {
        if (playerState.get() == 1) {
            return primaryPlayer != null ? primaryPlayer.getInternalMediaPlayer() : null;
        } else if (playerState.get() == 3) {
            return secondaryPlayer != null ? secondaryPlayer.getInternalMediaPlayer() : null;
        } else {
            return null;
        }
    }

    @Override
    public boolean isLiveStreaming() {
        if (playerState.get() == 1) {
            return primaryPlayer != null ? primaryPlayer.isLiveStreaming() : false;
        } else if (playerState.get() == 3) {
            return secondaryPlayer != null ? secondaryPlayer.isLiveStreaming() : false;
        } else {
            return false;
        }
    }

    @Override
    public String getCacheLogPath() {
        // Both log helpers ask primaryPlayer only and return null after onDestroy.
        if (primaryPlayer != null)
            return primaryPlayer.getCacheLogPath();
        return null;
    }

    @Override
    public File[] listCacheLogFiles() {
        if (primaryPlayer != null)
            return primaryPlayer.listCacheLogFiles();
        return null;
    }

    @Override
    public void setLogProfile(Object... params) {
        // Null or empty params only log a warning; the logger is still opened below.
        if (params == null || params.length < 1) {
            Log.w(TAG, "日志参数自定义设置失败.");
        } else if (params.length == 1) {
            // The first element's toString() becomes the cache log path; a second element's
            // toString() is parsed as a number for the size limit.
            LoggerManager.setCacheLogPath(params[0].toString());
        } else if (params.length >= 2) {
            LoggerManager.setCacheLogPath(params[0].toString());
            LoggerManager.setCacheLogLimitSize(Long.valueOf(params[1].toString()));
        }
        if (!LoggerManager.isLogOpened())
            LoggerManager.open(getContext().getApplicationContext());
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // Stored for the next loaded player and applied to the displayed one now; setZOrderOnTop
        // below follows the same rule.
        this.zOrderMediaOverlay = isMediaOverlay;
        if (primaryPlayer != null)
            primaryPlayer.setZOrderMediaOverlay(zOrderMediaOverlay);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        this.zOrderOnTop = onTop;
        if (primaryPlayer != null)
            primaryPlayer.setZOrderOnTop(onTop);
    }

    @Override
    public void setVideoURI(Uri videoUri) {
        // A null URI throws at once on any thread, before any posting.
        if (videoUri == null)
            throw new IllegalArgumentException("uri is null.");
        // Off the main thread the URI is posted as message 5 so this method reruns on the main
        // thread, which then posts message 2 through setVideoPath.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Message message = Message.obtain();
            message.what = 5;
            message.obj = videoUri;
            handler.sendMessage(message);
        } else {
            setVideoPath(videoUri.toString(), 0);
        }
    }

    /**
     * Turns connectivity broadcasts into needReconnect on loss and into a reopen of videoPath from
     * the current position on recovery.
     */
    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = cm.getActiveNetworkInfo();
                // A null active network or one that is not available counts as a loss and sets
                // needReconnect.
                if (activeInfo != null && activeInfo.isAvailable()) {
                    // NetWork available.
                    L.d(TAG, "network reconnect.");
                    // Recovery reopens only after a recorded loss and when the profile key
                    // defaults or is set to 1.
                    if (needReconnect && mediaProfile != null && mediaProfile.getInteger("enable-network-recovery-reconnect", 1) == 1) {
                        L.d(TAG, "do reconnect -> as network recovery ok.");
                        needReconnect = false;
                        if (!TextUtils.isEmpty(videoPath)) {
                            // Set to 1 rather than raised, and reported as retry 1 in the
                            // RECONNECT event.
                            reconnectCount = 1;
                            // Reset before getCurrentPosition so the position is read from
                            // primaryPlayer rather than returning 0 in a transitional state.
                            resetState();
                            // Goes through setVideoPath, so the reopen is queued as message 2 and
                            // replaces any open still pending.
                            setVideoPath(videoPath, getCurrentPosition());
                            if (stateListener != null)
                                stateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, reconnectCount, "reconnect as network recovery.");
                        } else {
                            // An empty videoPath means nothing was ever opened, so the user gets
                            // RECONNECT with -1 instead of a reopen.
                            Log.w(TAG, "reconnect failed -> as uri is null.");
                            L.w(TAG, "reconnect failed -> as uri is null.");
                            if (stateListener != null)
                                stateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, -1, "reconnect failed after network recovery -> as uri is null.");
                        }
                    } else {
                        if (mediaProfile != null)
                            L.d(TAG, "sdk no reconnect after netowrk recovery key = " + mediaProfile.getInteger("enable-network-recovery-reconnect", 1) + ", isNeedReconnect = " + needReconnect);
                        else
                            L.d(TAG, "sdk no reconnect after netowrk recovery, mediaprofile state error is null, isNeedReconnect = " + needReconnect);
                    }
                } else {
                    // NetWork unavailable.
                    needReconnect = true;
                    L.w(TAG, "network disconnect.");
                }
            }
        }
    }

    /**
     * These three static helpers forward to PlayerNameHelper with the given context and value
     * unchanged.
     */
    public static String getPlayerText(Context context, int playerText) {
        return PlayerNameHelper.getPlayerText(context, playerText);
    }

    public static String getAspectRatioText(Context context, int aspectRatio) {
        return PlayerNameHelper.getAspectRatioText(context, aspectRatio);
    }

    public static String getRenderText(Context context, int aspectRatio) {
        return PlayerNameHelper.getRenderText(context, aspectRatio);
    }
}
