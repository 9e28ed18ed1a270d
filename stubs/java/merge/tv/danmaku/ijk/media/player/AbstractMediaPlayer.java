/*
 * Stand-in for the players of ijkplayer (repackaged under merge.tv.danmaku.ijk.media.player),
 * which decode and render natively; there is no native player here. prepareAsync opens the source
 * (a file path, a file:// or content:// uri, or an http(s) url) on a worker thread and reads its
 * first bytes, then reports prepared; start reports the video rendering start info once, and the
 * worker reads on while started (waits while paused) until the source ends, which it reports as
 * completion. A source that is missing, unreachable, empty or fails while read is reported as
 * error (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO). Listeners are called on the main thread; after
 * stop, reset or release nothing more is reported. Nothing is shown or heard.
 */
package merge.tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import merge.tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The position changes only through seekTo, while the real players advance it during playback;
 * setLooping is only stored, so reaching the end of the source still reports completion instead of
 * playing again.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private static final int PREPARED = 1, RENDERING_START = 2, COMPLETED = 3, ERROR = 4, SEEK_COMPLETE = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String dataSource;
    private Map<String, String> headers;
    private FileDescriptor fd;

    boolean startOnPrepared;

    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean renderStarted;
    private boolean looping;
    private long position;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    /**
     * This and the video size listener below are stored but never called, while the real players
     * report buffering progress and the decoded video size.
     */
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    void source(Context context, String path, Map<String, String> headers, FileDescriptor fd) {
        this.context = context;
        this.dataSource = path;
        this.headers = headers;
        this.fd = fd;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        source(context, uri.toString(), null, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        source(context, uri.toString(), headers, null);
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        source(null, null, null, fd);
    }

    @Override
    public void setDataSource(String path) {
        source(null, path, null, null);
    }

    /**
     * the stand-in cannot read such a source: preparing it reports an error.
     */
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        source(null, null, null, null);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        final int gen;
        synchronized (this) {
            gen = ++generation;
            prepared = false;
            playing = false;
            renderStarted = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(gen);
            }
        }, "ijk-stand-in").start();
    }

    private void read(int gen) {
        InputStream in = null;
        try {
            in = open();
            byte[] buffer = new byte[8192];
            if (in.read(buffer) < 0) {
                throw new EOFException("empty source " + dataSource);
            }
            post(gen, PREPARED);
            while (awaitPlaying(gen) && in.read(buffer) >= 0) {
                // consumed as it would be played
            }
            post(gen, COMPLETED);
        } catch (IOException | RuntimeException e) {
            post(gen, ERROR);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private InputStream open() throws IOException {
        if (fd != null) {
            return new FileInputStream(fd);
        }
        if (dataSource == null) {
            throw new FileNotFoundException("no readable data source");
        }
        Uri uri = Uri.parse(dataSource);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.isEmpty()) {
            return new FileInputStream(dataSource);
        } else if (scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        } else if (scheme.equals("http") || scheme.equals("https")) {
            URLConnection connection = new URL(dataSource).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return connection.getInputStream();
        } else if (context != null) {
            return context.getContentResolver().openInputStream(uri);
        }
        throw new IOException("cannot open " + dataSource);
    }

    private synchronized boolean awaitPlaying(int gen) {
        try {
            while (gen == generation && !playing) {
                wait();
            }
        } catch (InterruptedException e) {
            return false;
        }
        return gen == generation;
    }

    private void post(final int gen, final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AbstractMediaPlayer.this) {
                    if (gen != generation) {
                        return;
                    }
                    if (event == PREPARED) {
                        prepared = true;
                    } else if (event == COMPLETED || event == ERROR) {
                        prepared = false;
                        playing = false;
                    }
                }
                deliver(event);
            }
        });
    }

    private void deliver(int event) {
        if (event == PREPARED) {
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
            if (startOnPrepared) {
                start();
            }
        } else if (event == RENDERING_START && infoListener != null) {
            infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        } else if (event == COMPLETED && completionListener != null) {
            completionListener.onCompletion(this);
        } else if (event == ERROR && errorListener != null) {
            errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        } else if (event == SEEK_COMPLETE && seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public synchronized void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        if (!renderStarted) {
            renderStarted = true;
            post(generation, RENDERING_START);
        }
        notifyAll();
    }

    @Override
    public synchronized void pause() {
        playing = false;
    }

    @Override
    public synchronized void stop() {
        generation++;
        prepared = false;
        playing = false;
        notifyAll();
    }

    @Override
    public void release() {
        // Only stops, so the player can be prepared again; the platform MediaPlayer takes no
        // further calls after release.
        stop();
    }

    @Override
    public void reset() {
        stop();
        source(null, null, null, null);
        position = 0;
    }

    @Override
    public synchronized boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        int gen;
        synchronized (this) {
            // Only records the target and reports seek complete; nothing in the source is skipped,
            // unlike the real players.
            position = msec;
            gen = generation;
        }
        post(gen, SEEK_COMPLETE);
    }

    @Override
    public synchronized long getCurrentPosition() {
        return position;
    }

    /**
     * not known without decoding.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * This and getVideoHeight are always 0 in this stub, where the real players give the decoded
     * frame size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Null here, unlike the real players, which return a MediaInfo describing the player.
        return null;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * setDisplay, setSurface and setVolume ignore their arguments here, while the real players
     * draw frames on the given surface and apply the volume.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
