/*
 * Maps the underlying player's numeric info codes onto UPlayerStateListener.Info values for
 * defaultPlayerStateListener and updates frame and stall markers on the shared UMediaPlayer. It
 * then passes every code, mapped or not, to infoListener and returns true for all of them.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$4 implements IMediaPlayer.OnInfoListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$4(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // 701 opens a stall: frameUpdateTime is zeroed, lastFrameTime is stamped and stopped is
        // set. A set stopped flag is what lets UMediaPlayer$6's onBufferingPercent report again
        // after a stored 100.
        if (what == 701) {
            mediaPlayer.frameUpdateTime.set(0);
            mediaPlayer.lastFrameTime.set(System.currentTimeMillis());
            mediaPlayer.stopped = true;//用于表示音视频画面停顿标记

            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.BUFFERING_START, what, extra); //BUFFERING_START
            }
        }

        // 702 closes the stall: frameUpdateTime gets the current time and stopped is cleared.
        if (what == 702) {
            mediaPlayer.frameUpdateTime.set(System.currentTimeMillis());//记录画面刷新时间
            mediaPlayer.stopped = false;//重置用于表示音视频画面停顿标记

            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.BUFFERING_END, what, extra); //BUFFERING_END
            }
        }

        // Codes 3 and 10002 only report rendering start and change no fields.
        if (what == 3) {
            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.VIDEO_RENDERING_START, what, extra); //VIDEO_RENDERING_START
            }
        }

        if (what == 10002) {
            if (mediaPlayer.defaultPlayerStateListener != null) {
                mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.AUDIO_RENDERING_START, what, extra); //AUDIO_RENDERING_START
            }
        }

        if (mediaPlayer.infoListener != null) {
            mediaPlayer.infoListener.onInfo(mediaPlayer, what, extra);
        }

        return true;
    }
}
