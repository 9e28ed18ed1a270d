/*
 * Passes buffering progress on. onBufferingUpdate reports every percent. onBufferingPercent
 * filters its reports using lastState and the stopped flag, which UMediaPlayer$4 sets on 701 and
 * clears on 702.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

class UMediaPlayer$6 implements IMediaPlayer.OnBufferingUpdateListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$6(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mediaPlayer.defaultPlayerStateListener != null) {
            mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.BUFFERING_UPDATE, 0, percent);//BUFFERING_UPDATE
        }

        if (mediaPlayer.bufferingUpdateListener != null) {
            mediaPlayer.bufferingUpdateListener.onBufferingUpdate(mediaPlayer, percent);
        }
    }


    @Override
    public void onBufferingPercent(IMediaPlayer mp, int percent) {
        // Trace: once 100 is stored while stopped is false, every call returns here. If a stall
        // starts and 40 arrives, lastState becomes -1, and 40 is reported and stored. Readings
        // then flow until 100 is stored again.
        if (!mediaPlayer.stopped && mediaPlayer.lastState == 100) {
            return;
        } else {
            if (percent < 100) {
                mediaPlayer.lastState = -1;
            }
        }
        // During a stall, a reading of 100 with lastState already 100 is still dropped. Only a
        // reading below 100 reopens reporting.
        if (mediaPlayer.lastState == 100) {
            return;
        }
        if (mediaPlayer.defaultPlayerStateListener != null) {
            mediaPlayer.defaultPlayerStateListener.onPlayerInfo(UPlayerStateListener.Info.BUFFERING_PERCENT, 0, percent);//BUFFERING_PERCENT
        }

        if (mediaPlayer.bufferingUpdateListener != null) {
            mediaPlayer.bufferingUpdateListener.onBufferingPercent(mediaPlayer, percent);
        }

        if (percent >= 0 || percent <= 100) {
            // The reported percent becomes lastState, which drives the filter on the next call.
            mediaPlayer.lastState = percent;
        }
    }
}
