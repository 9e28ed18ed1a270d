/*
 * Sorts player errors into two kinds. The pair what -10000 with extra 0 becomes IOERROR, which
 * goes to defaultPlayerStateListener only. Any other pair becomes UNKNOWN and also reaches
 * errorListener.
 */
package com.selvalio.uvod;

import com.selvalio.ucommon.xlog.L;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$5 implements IMediaPlayer.OnErrorListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$5(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        L.d("UMediaPlayer", "UMediaPlayer onError = " + what + "," + extra);
        // This branch returns before errorListener, so errorListener never receives the -10000/0
        // pair.
        if (what == -10000 && extra == 0) {
            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerError(UPlayerStateListener.Error.IOERROR, what, extra);
            }
            return true;
        } else {
            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerError(UPlayerStateListener.Error.UNKNOWN, what, extra);
            }
            if (mediaPlayer.errorListener != null) {
                mediaPlayer.errorListener.onError(mediaPlayer, what, extra);
            }
        }

        // Both branches report true to the player, whether or not any listener was set.
        return true;
    }
}
