/*
 * Declares what callers can do with a video view: tie it to the host's pause, resume and destroy,
 * give it a source, pick render and aspect ratio, drive and query playback, register listeners,
 * handle background play, tracks, a media profile, cache logs and surface ordering. It holds no
 * state and no code, so the order in which calls are valid rests with each implementation. The
 * underlying player is reachable through getInternalMediaPlayer.
 */
package com.selvalio.uvod.widget;

import android.net.Uri;
import android.widget.TableLayout;

import com.selvalio.uvod.IMediaController;
import com.selvalio.uvod.UMediaPlayer;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;

import java.io.File;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * What a video view offers: its source, lifecycle, playback controls, listeners and display.
 */
public interface IVideoView {

    void onPause();

    void onResume();

    void onDestroy();

    void setVideoPath(String path);

    /**
     * Same as the one-argument form, plus a start position; the interface does not fix its unit.
     */
    void setVideoPath(String path, int startPosition);

    void setVideoURI(Uri uri);

    void setHudView(TableLayout hudView);

    void setRender(int render);

    /**
     * Both toggles hand back an int instead of returning void; what that int means is set by the
     * implementation.
     */
    int toggleRender();

    int toggleAspectRatio();

    int applyAspectRatio(int aspectRatio);

    void stopPlayback();

    /**
     * The boolean named cleartargetstate chooses between two kinds of release; releaseWithoutStop
     * is a third, separate way to release.
     */
    void release(boolean cleartargetstate);

    void releaseWithoutStop();

    void setMediaController(IMediaController controller);

    void setOnPreparedListener(UMediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(UMediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(UMediaPlayer.OnErrorListener listener);

    void setOnInfoListener(UMediaPlayer.OnInfoListener listener);

    /**
     * UPlayerStateListener is registered apart from the four UMediaPlayer listeners above.
     */
    void setOnPlayerStateListener(UPlayerStateListener listener);

    void start();

    void pause();

    void seekTo(int msecs);

    int getDuration();

    int getCurrentPosition();

    int getBufferPercentage();

    int getAudioSessionId();

    boolean isPlaying();

    boolean isInPlaybackState();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    boolean isBackgroundPlayEnabled();

    boolean isLiveStreaming();

    void enterBackground();

    void stopBackgroundPlay();

    void showMediaInfo();

    /**
     * Tracks come as an ITrackInfo array; selectTrack and deselectTrack take an int track, while
     * getSelectedTrack is asked by track type.
     */
    ITrackInfo[] getTrackInfo();

    void selectTrack(int track);

    void deselectTrack(int track);

    int getSelectedTrack(int trackType);

    void setMediaPorfile(UMediaProfile profile);

    UMediaProfile getMediaProfile();

    UMediaPlayer getInternalMediaPlayer();

    String getCacheLogPath();

    /**
     * Cache logs are offered two ways: a path as a String and the files as a File array.
     */
    File[] listCacheLogFiles();

    void setLogProfile(Object... params);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    void setZOrderOnTop(boolean onTop);
}
