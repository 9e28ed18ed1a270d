/*
 * Stamps seekFinishTime when a seek completes. It reports SEEK_END to defaultPlayerStateListener
 * with seekFinishTime minus seekStartTime, then calls seekCompleteListener with the wrapper.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$7 implements IMediaPlayer.OnSeekCompleteListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$7(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        mediaPlayer.seekFinishTime.set(System.currentTimeMillis());//统计seek 结束时间
        if (mediaPlayer.defaultPlayerStateListener != null) {
            // Example: seekStartTime 2000 and seekFinishTime 2250 give 250 ms as extra.
            mediaPlayer.defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.SEEK_END, 0, mediaPlayer.seekFinishTime.get() - mediaPlayer.seekStartTime.get()); //SEEK_END
        }

        if (mediaPlayer.seekCompleteListener != null) {
            mediaPlayer.seekCompleteListener.onSeekComplete(mediaPlayer);
        }
    }
}
