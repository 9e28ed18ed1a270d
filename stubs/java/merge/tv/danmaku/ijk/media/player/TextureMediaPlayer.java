/*
 * Stand-in for ijkplayer's TextureMediaPlayer (repackaged): a player that keeps its own
 * SurfaceTexture so the picture survives a detached view. There is no picture here, so it only
 * hands every call to the player it wraps.
 */
package merge.tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import merge.tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Wraps one player and forwards each IMediaPlayer call to it unchanged, without the library's own
 * SurfaceTexture handling (there is no setSurfaceTexture or getSurfaceTexture here).
 */
public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer backend;

    public TextureMediaPlayer(IMediaPlayer backend) {
        this.backend = backend;
    }

    /**
     * The library skips this call and setSurface while it holds its own SurfaceTexture; here both
     * always reach the wrapped player.
     */
    @Override public void setDisplay(SurfaceHolder sh) { backend.setDisplay(sh); }
    @Override public void setSurface(Surface surface) { backend.setSurface(surface); }
    @Override public void setDataSource(Context context, Uri uri) throws IOException { backend.setDataSource(context, uri); }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException { backend.setDataSource(context, uri, headers); }
    @Override public void setDataSource(FileDescriptor fd) throws IOException { backend.setDataSource(fd); }
    @Override public void setDataSource(String path) throws IOException { backend.setDataSource(path); }
    @Override public void setDataSource(IMediaDataSource mediaDataSource) { backend.setDataSource(mediaDataSource); }
    @Override public String getDataSource() { return backend.getDataSource(); }
    @Override public void prepareAsync() { backend.prepareAsync(); }
    @Override public void start() { backend.start(); }
    @Override public void stop() { backend.stop(); }
    @Override public void pause() { backend.pause(); }
    /**
     * In the library, release and reset also free the held SurfaceTexture; here they only forward.
     */
    @Override public void release() { backend.release(); }
    @Override public void reset() { backend.reset(); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { backend.setScreenOnWhilePlaying(screenOn); }
    @Override public void setWakeMode(Context context, int mode) { backend.setWakeMode(context, mode); }
    @Override public ITrackInfo[] getTrackInfo() { return backend.getTrackInfo(); }
    @Override public int getVideoWidth() { return backend.getVideoWidth(); }
    @Override public int getVideoHeight() { return backend.getVideoHeight(); }
    @Override public int getVideoSarNum() { return backend.getVideoSarNum(); }
    @Override public int getVideoSarDen() { return backend.getVideoSarDen(); }
    @Override public boolean isPlaying() { return backend.isPlaying(); }
    @Override public void seekTo(long msec) { backend.seekTo(msec); }
    @Override public long getCurrentPosition() { return backend.getCurrentPosition(); }
    @Override public long getDuration() { return backend.getDuration(); }
    @Override public void setLooping(boolean looping) { backend.setLooping(looping); }
    @Override public boolean isLooping() { return backend.isLooping(); }
    @Override public void setVolume(float leftVolume, float rightVolume) { backend.setVolume(leftVolume, rightVolume); }
    @Override public int getAudioSessionId() { return backend.getAudioSessionId(); }
    @Override public MediaInfo getMediaInfo() { return backend.getMediaInfo(); }
    @Override public void setLogEnabled(boolean enable) { backend.setLogEnabled(enable); }
    @Override public boolean isPlayable() { return backend.isPlayable(); }
    @Override public void setAudioStreamType(int streamtype) { backend.setAudioStreamType(streamtype); }
    @Override public void setKeepInBackground(boolean keepInBackground) { backend.setKeepInBackground(keepInBackground); }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { backend.setOnPreparedListener(listener); }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { backend.setOnCompletionListener(listener); }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) { backend.setOnBufferingUpdateListener(listener); }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener listener) { backend.setOnSeekCompleteListener(listener); }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) { backend.setOnVideoSizeChangedListener(listener); }
    @Override public void setOnErrorListener(OnErrorListener listener) { backend.setOnErrorListener(listener); }
    @Override public void setOnInfoListener(OnInfoListener listener) { backend.setOnInfoListener(listener); }
}
