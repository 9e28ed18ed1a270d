/*
 * Lets mediaCodecSelectListener choose the codec name for a mime type, profile and level, passing
 * the wrapper instead of the raw player. Without a listener, it returns an empty string.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;
import merge.tv.danmaku.ijk.media.player.IjkMediaPlayer;

class UMediaPlayer$9 implements IjkMediaPlayer.OnMediaCodecSelectListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$9(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }


    @Override
    public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
        if (mediaPlayer.mediaCodecSelectListener != null) {
            return mediaPlayer.mediaCodecSelectListener.onMediaCodecSelect(mediaPlayer, mimeType, profile, level);
        }
        return "";
    }
}
