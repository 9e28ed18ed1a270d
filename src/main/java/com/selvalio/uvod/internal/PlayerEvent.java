package com.selvalio.uvod.internal;

import com.selvalio.uvod.UPlayerStateListener;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One event for a player listener: an error of the native player, told as the state ERROR with
 * the data source as extra, followed by DATA_SOURCE_IO_ERROR when it is an IO failure; or an SDK
 * error (prepare / read-frame timeout) told through onPlayerError.
 */
public class PlayerEvent implements Runnable {

    private final UPlayerStateListener listener;
    private final UPlayerStateListener.Error error;
    private final int what;
    private final int extra;
    private final String dataSource;

    public PlayerEvent(UPlayerStateListener listener, int what, int extra, String dataSource) {
        this.listener = listener;
        this.error = null;
        this.what = what;
        this.extra = extra;
        this.dataSource = dataSource;
    }

    public PlayerEvent(UPlayerStateListener listener, UPlayerStateListener.Error error, int code, int extra) {
        this.listener = listener;
        this.error = error;
        this.what = code;
        this.extra = extra;
        this.dataSource = null;
    }

    @Override
    public void run() {
        if (error != null) {
            listener.onPlayerError(error, what, extra);
        } else {
            listener.onPlayerStateChanged(UPlayerStateListener.State.ERROR, what, dataSource);
            if (what == IMediaPlayer.MEDIA_ERROR_IO || extra == IMediaPlayer.MEDIA_ERROR_IO) {
                listener.onPlayerStateChanged(UPlayerStateListener.State.DATA_SOURCE_IO_ERROR, what, dataSource);
            }
        }
    }
}
