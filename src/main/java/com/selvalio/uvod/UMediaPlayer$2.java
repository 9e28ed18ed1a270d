/*
 * Handles the underlying player's prepared event. It marks the wrapper prepared and stamps
 * preparedTime. It reports PREPARED to defaultPlayerStateListener with preparedTime minus
 * prepareStartTime, for example 5800 - 5000 = 800 ms. It then notifies preparedListener and may
 * start playback.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$2 implements IMediaPlayer.OnPreparedListener {
    final UMediaPlayer mediaPlayer;
    UMediaPlayer$2(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        mediaPlayer.prepared.set(true);
        mediaPlayer.preparedTime.set(System.currentTimeMillis());

        if (mediaPlayer.defaultPlayerStateListener != null) {
            mediaPlayer.defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.PREPARED, 0, mediaPlayer.preparedTime.get() - mediaPlayer.prepareStartTime.get()); //prepared
        }

        if (mediaPlayer.preparedListener != null) {
            mediaPlayer.preparedListener.onPrepared(mediaPlayer);
        }

        // start runs only when profile is non-null and getInteger("start-on-prepared", 1) returns
        // 1. With profile null, playback is not started here.
        if (mediaPlayer.profile != null && mediaPlayer.profile.getInteger("start-on-prepared", 1) == 1) {
            mediaPlayer.start();//prepared调用start()
        }
    }
}
