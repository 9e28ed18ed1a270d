/*
 * Forwards the underlying player's video-size changes. It first sends VIDEO_SIZE_CHANGED with
 * width and height to defaultPlayerStateListener, then passes width, height, sar_num and sar_den
 * on to videoSizeChangedListener. Either listener is skipped when null.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$1 implements IMediaPlayer.OnVideoSizeChangedListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$1(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (mediaPlayer.defaultPlayerStateListener != null) {
            mediaPlayer.defaultPlayerStateListener.onPlayerStateChanged(UPlayerStateListener.State.VIDEO_SIZE_CHANGED, width, height);
        }

        if (mediaPlayer.videoSizeChangedListener != null) {
            // Passing mediaPlayer rather than mp hands the callback the UMediaPlayer wrapper, not
            // the underlying IMediaPlayer.
            mediaPlayer.videoSizeChangedListener.onVideoSizeChanged(mediaPlayer, width, height, sar_num, sar_den);
        }
    }
}
