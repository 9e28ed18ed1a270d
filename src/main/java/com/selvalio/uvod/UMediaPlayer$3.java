/*
 * Turns the underlying player's completion into a COMPLETED state for defaultPlayerStateListener,
 * then calls completionListener with the wrapper. Either call is skipped when its listener is
 * null.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$3 implements IMediaPlayer.OnCompletionListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$3(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mediaPlayer.defaultPlayerStateListener != null) {
            mediaPlayer.defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.COMPLETED, 0, 0);
        }

        if (mediaPlayer.completionListener != null) {
            mediaPlayer.completionListener.onCompletion(mediaPlayer);
        }
    }
}
