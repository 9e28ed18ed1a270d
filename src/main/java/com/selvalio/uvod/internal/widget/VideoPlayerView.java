/*
 * One on-screen player, the one UVideoView holds twice and swaps. For each path it builds a
 * UMediaPlayer from the view's profile, gives it the surface of its render view (a SurfaceView or
 * a TextureView), prepares it, seeks to the start position once prepared and starts it if start
 * was asked for before; the player's callbacks reach the listeners set on this view.
 */
package com.selvalio.uvod.internal.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ucommon.xlog.LoggerManager;
import com.selvalio.uvod.IMediaController;
import com.selvalio.uvod.UMediaPlayer;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;
import com.selvalio.uvod.internal.helper.PlayerNameHelper;
import com.selvalio.uvod.widget.IVideoView;

import java.io.File;
import java.io.IOException;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * prepared and targetPlaying decide playback together: a start or seek asked for before
 * preparation is stored (targetPlaying, startPosition) and carried out by the internal prepared
 * listener. Each internal listener updates this view's state before it calls the listener the
 * caller set.
 */
public class VideoPlayerView extends FrameLayout implements IVideoView {
    public static final String TAG = "VideoPlayerView";

    private static final int RENDER_SURFACE_VIEW = 1;
    private static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * Null before the first open and after release or stopPlayback; every player call below checks
     * it.
     */
    private UMediaPlayer mediaPlayer;
    private UMediaProfile mediaProfile = new UMediaProfile();
    private String videoPath;
    /**
     * Milliseconds to seek to once prepared; set by setVideoPath and by seekTo before the player
     * is ready.
     */
    private int startPosition;
    /**
     * Set only by the internal prepared listener and cleared on error, release and stopPlayback;
     * isInPlaybackState requires it.
     */
    private boolean prepared;
    /**
     * start was asked for; the player is started once prepared.
     */
    private boolean targetPlaying;
    /**
     * Marks a pause made by onPause, so onResume restarts only playback the lifecycle paused, not
     * playback the user paused.
     */
    private boolean pausedByLifecycle;
    /**
     * Set while playback goes on without a display; stopBackgroundPlay acts only while it is set.
     */
    private boolean inBackground;
    /**
     * Last value from the buffering-update callback; release resets it to 0.
     */
    private int bufferPercentage;

    /**
     * -1 means no render view has been made yet; openVideo then picks one from the profile's
     * render-texture value.
     */
    private int render = -1;
    private int aspectRatio;
    private View renderView;
    /**
     * At most one of these is set while a surface exists: the holder of a SurfaceView, or the
     * Surface wrapping a TextureView's texture.
     */
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    /**
     * Kept so that a SurfaceView created later by setRender gets the same z-order flags.
     */
    private boolean zOrderMediaOverlay;
    private boolean zOrderOnTop;

    private IMediaController mediaController;
    private TableLayout hudView;

    private UMediaPlayer.OnPreparedListener preparedListener;
    private UMediaPlayer.OnCompletionListener completionListener;
    private UMediaPlayer.OnErrorListener errorListener;
    private UMediaPlayer.OnInfoListener infoListener;
    private UPlayerStateListener stateListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    private final UMediaPlayer.OnPreparedListener internalPreparedListener = new UMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(UMediaPlayer mp) {
            // Set before start so that isInPlaybackState already holds for the caller's prepared
            // listener and any start it makes.
            prepared = true;
            // A start position of 0 skips the seek; setVideoPath(path, 5000) seeks to 5 s here.
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            // Starts only when start was asked for before preparation finished, and skips the call
            // when the player already plays.
            if (targetPlaying && !mp.isPlaying()) {
                mp.start();
            }
            updateHud();
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        }
    };

    private final UMediaPlayer.OnCompletionListener internalCompletionListener = new UMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(UMediaPlayer mp) {
            // Cleared so a player prepared later in this view does not start unless start is
            // called again.
            targetPlaying = false;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        }
    };

    private final UMediaPlayer.OnErrorListener internalErrorListener = new UMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(UMediaPlayer mp, int what, int extra) {
            L.w(TAG, "error " + what + ", " + extra + " playing " + videoPath);
            // Clearing both makes isInPlaybackState false, so start, seekTo, duration and position
            // calls then treat the player as not ready.
            prepared = false;
            targetPlaying = false;
            // Reports the error as handled only when a caller's listener exists and returns true.
            return errorListener != null && errorListener.onError(mp, what, extra);
        }
    };

    private final UMediaPlayer.OnInfoListener internalInfoListener = new UMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(UMediaPlayer mp, int what, int extra) {
            return infoListener != null && infoListener.onInfo(mp, what, extra);
        }
    };

    private final UMediaPlayer.OnBufferingUpdateListener internalBufferingUpdateListener = new UMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(UMediaPlayer mp, int percent) {
            // Only stored here; getBufferPercentage reads it.
            bufferPercentage = percent;
        }

        @Override
        public void onBufferingPercent(UMediaPlayer mp, int percent) {
        }
    };

    @Override
    public void onPause() {
        // With background play enabled, playback goes on through onPause; a player already paused
        // stays unmarked, so onResume will not start it.
        if (isPlaying() && !isBackgroundPlayEnabled()) {
            pause();
            pausedByLifecycle = true;
        }
    }

    @Override
    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            start();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the player and every caller listener before the render view is removed.
        release(true);
        removeAllViews();
        renderView = null;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoPath(path, 0);
    }

    @Override
    public void setVideoPath(String path, int startPosition) {
        this.videoPath = path;
        // Replaced on every open, so a position from an earlier seekTo does not carry over; 0
        // means from the start.
        this.startPosition = startPosition;
        openVideo();
    }

    @Override
    public void setVideoURI(Uri uri) {
        setVideoPath(uri.toString());
    }

    private void openVideo() {
        // release(false) keeps the caller's listeners and the start request, so a start called
        // before setVideoPath still takes effect when the new player prepares.
        release(false);
        // A null profile is replaced by an empty one, so the player falls back to its defaults.
        mediaPlayer = new UMediaPlayer(getContext(), mediaProfile != null ? mediaProfile : new UMediaProfile());
        mediaPlayer.setOnPreparedListener(internalPreparedListener);
        mediaPlayer.setOnCompletionListener(internalCompletionListener);
        mediaPlayer.setOnErrorListener(internalErrorListener);
        mediaPlayer.setOnInfoListener(internalInfoListener);
        mediaPlayer.setOnBufferingUpdateListener(internalBufferingUpdateListener);
        // The state listener goes straight to the player, not through an internal wrapper, which
        // is why setOnPlayerStateListener also passes it to a live player.
        mediaPlayer.setOnPlayerStateListener(stateListener);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // The first open creates a render view: render-texture 1 picks a TextureView, any other
        // value a SurfaceView, and its surface reaches the player later through the surface
        // callbacks. Later opens rebind the surface that already exists.
        if (render < 0) {
            boolean texture = mediaProfile != null && mediaProfile.getInteger("render-texture", 0) == 1;
            setRender(texture ? RENDER_TEXTURE_VIEW : RENDER_SURFACE_VIEW);
        } else {
            bindSurface();
        }
        try {
            // prepareAsync returns at once; the internal prepared listener finishes the setup.
            mediaPlayer.setDataSource(getContext(), Uri.parse(videoPath));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            L.e(TAG, "open " + videoPath + " failed: " + e);
            // A source that cannot be set goes through the same error path as a player error, with
            // IO as the extra code.
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void bindSurface() {
        if (mediaPlayer == null) {
            return;
        }
        // The SurfaceView holder is used when present; before either surface callback has fired,
        // neither is set and the player gets no display yet.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        } else if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    private void updateHud() {
        if (hudView != null) {
            hudView.removeAllViews();
            TextView text = new TextView(getContext());
            text.setText(mediaInfoText());
            hudView.addView(text);
        }
    }

    private String mediaInfoText() {
        // Live streams and a null profile always show the ijk name (2); otherwise player-name
        // decides, where only 1 means the Android player.
        int player = isLiveStreaming() || mediaProfile == null ? 2 : mediaProfile.getInteger("player-name", 2);
        return "Player: " + PlayerNameHelper.getPlayerText(getContext(), player)
                + "\nRender: " + PlayerNameHelper.getRenderText(getContext(), render)
                + "\nAspect: " + PlayerNameHelper.getAspectRatioText(getContext(), aspectRatio)
                + "\nResolution: " + (mediaPlayer != null ? mediaPlayer.getVideoWidth() + "x" + mediaPlayer.getVideoHeight() : "-")
                + "\nSource: " + videoPath;
    }

    /**
     * 0 none, 1 a SurfaceView, 2 a TextureView; its surface goes to the player once it exists.
     */
    @Override
    public void setRender(int render) {
        // Stored before the view swap, so setRender(0) leaves render 0 with no view, and openVideo
        // will not create one.
        this.render = render;
        if (renderView != null) {
            // Removing the old view also drops its surface references, so bindSurface cannot hand
            // the player a surface of the removed view.
            removeView(renderView);
            renderView = null;
            surfaceHolder = null;
            surface = null;
        }
        if (render == RENDER_SURFACE_VIEW) {
            SurfaceView view = new SurfaceView(getContext());
            view.setZOrderMediaOverlay(zOrderMediaOverlay);
            view.setZOrderOnTop(zOrderOnTop);
            view.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The holder arrives only after the SurfaceView is attached, which can be
                    // after openVideo, so the surface is bound here too.
                    surfaceHolder = holder;
                    bindSurface();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Detaches the display so the player is not left drawing into a destroyed
                    // surface.
                    surfaceHolder = null;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(null);
                    }
                }
            });
            renderView = view;
        } else if (render == RENDER_TEXTURE_VIEW) {
            TextureView view = new TextureView(getContext());
            view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // A new Surface wraps the texture each time it becomes available; the
                    // destroyed callback releases it.
                    surface = new Surface(texture);
                    bindSurface();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(null);
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surface = null;
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = view;
        }
        if (renderView != null) {
            addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public int toggleRender() {
        // Cycles 0, 1, 2; from 2 (TextureView) it wraps to 0, which removes the render view and
        // leaves none.
        setRender((render + 1) % 3);
        return render;
    }

    @Override
    public int toggleAspectRatio() {
        // Cycles through the six values; 5 wraps to 0.
        return applyAspectRatio((aspectRatio + 1) % 6);
    }

    /**
     * 0 fit parent, 1 fill parent, 2 wrap content, 3 match parent, 4 16:9, 5 4:3.
     */
    @Override
    public int applyAspectRatio(int aspectRatio) {
        // The value is stored and shown by mediaInfoText.
        this.aspectRatio = aspectRatio;
        return aspectRatio;
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release(false), this clears the start request; unlike release(true), it keeps
            // the caller's listeners.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        targetPlaying = false;
    }

    /**
     * with cleartargetstate the start request and all listeners are dropped as well.
     */
    @Override
    public void release(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // Zeroed because the percentage belonged to the released player.
        bufferPercentage = 0;
        if (cleartargetstate) {
            targetPlaying = false;
            preparedListener = null;
            completionListener = null;
            errorListener = null;
            infoListener = null;
            stateListener = null;
        }
    }

    /**
     * lets go of the player's display while the player plays on.
     */
    @Override
    public void releaseWithoutStop() {
        if (mediaPlayer != null) {
            // The view's holder and surface are kept, so a later bindSurface can hand them back.
            mediaPlayer.setDisplay(null);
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
    public void setOnPlayerStateListener(UPlayerStateListener listener) {
        this.stateListener = listener;
        // Passed at once to a live player, since openVideo sets it only on a new player.
        if (mediaPlayer != null) {
            mediaPlayer.setOnPlayerStateListener(listener);
        }
    }

    @Override
    public void start() {
        // Recorded first so that a start before preparation is carried out by the prepared
        // listener.
        targetPlaying = true;
        if (isInPlaybackState()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Cleared even when not prepared, which cancels a pending start.
        targetPlaying = false;
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int msecs) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msecs);
        } else {
            // Before preparation, the position is kept and applied by the prepared listener;
            // seekTo(3000) and then preparation seeks to 3 s, unless setVideoPath replaces it
            // first.
            startPosition = msecs;
        }
    }

    @Override
    public int getDuration() {
        // The long duration is cast to int and reads 0 until the player is prepared.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isInPlaybackState() {
        return mediaPlayer != null && prepared;
    }

    @Override
    public boolean canPause() {
        return isInPlaybackState();
    }

    @Override
    public boolean canSeekBackward() {
        // Only live streams refuse seeking, whether or not the player is prepared.
        return !isLiveStreaming();
    }

    @Override
    public boolean canSeekForward() {
        return !isLiveStreaming();
    }

    @Override
    public boolean isBackgroundPlayEnabled() {
        return mediaProfile != null && mediaProfile.getInteger("enable-background-play", 0) == 1;
    }

    @Override
    public boolean isLiveStreaming() {
        return mediaProfile != null && mediaProfile.getInteger("live-streaming", 0) == 1;
    }

    /**
     * plays on without the display when background play is enabled, pauses otherwise.
     */
    @Override
    public void enterBackground() {
        // With background play, the player keeps going after its display is let go; otherwise
        // pause clears the start request, and pausedByLifecycle is not set, so onResume will not
        // restart playback.
        if (isBackgroundPlayEnabled()) {
            inBackground = true;
            releaseWithoutStop();
        } else {
            pause();
        }
    }

    @Override
    public void stopBackgroundPlay() {
        if (inBackground) {
            inBackground = false;
            // Ends background play by pausing; the display is not rebound here.
            pause();
        }
    }

    @Override
    public void showMediaInfo() {
        // Shows the same text as the HUD.
        new AlertDialog.Builder(getContext())
                .setTitle("Media Info")
                .setMessage(mediaInfoText())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return mediaPlayer != null ? mediaPlayer.getTrackInfo() : null;
    }

    @Override
    public void selectTrack(int track) {
        if (mediaPlayer != null) {
            mediaPlayer.selectTrack(track);
        }
    }

    @Override
    public void deselectTrack(int track) {
        if (mediaPlayer != null) {
            mediaPlayer.deselectTrack(track);
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        // -1 when there is no player.
        return mediaPlayer != null ? mediaPlayer.getSelectedTrack(trackType) : -1;
    }

    @Override
    public void setMediaPorfile(UMediaProfile profile) {
        this.mediaProfile = profile;
    }

    @Override
    public UMediaProfile getMediaProfile() {
        return mediaProfile;
    }

    @Override
    public UMediaPlayer getInternalMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public String getCacheLogPath() {
        return LoggerManager.getCacheLogPath();
    }

    @Override
    public File[] listCacheLogFiles() {
        return LoggerManager.listCacheLogFiles(getContext());
    }

    /**
     * params[0]: the cache log path; opens the log.
     */
    @Override
    public void setLogProfile(Object... params) {
        // Only the first parameter is used, turned into a string.
        if (params != null && params.length > 0) {
            LoggerManager.setCacheLogPath(params[0].toString());
        }
        // The log is opened with the application context only when it is not open yet.
        if (!LoggerManager.isLogOpened()) {
            LoggerManager.open(getContext().getApplicationContext());
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        this.zOrderMediaOverlay = isMediaOverlay;
        // Only a SurfaceView takes the flag; for a TextureView it is just stored for a SurfaceView
        // created later.
        if (renderView instanceof SurfaceView) {
            ((SurfaceView) renderView).setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        this.zOrderOnTop = onTop;
        if (renderView instanceof SurfaceView) {
            ((SurfaceView) renderView).setZOrderOnTop(onTop);
        }
    }
}
