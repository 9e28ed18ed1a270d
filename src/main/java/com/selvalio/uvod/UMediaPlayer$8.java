/*
 * Answers IjkMediaPlayer's segment URL requests by asking controlMessageListener for the URL of
 * the given segment number. When no listener is set, it returns null.
 */
package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IjkMediaPlayer;

class UMediaPlayer$8 implements IjkMediaPlayer.OnControlMessageListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$8(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public String onControlResolveSegmentUrl(int segment) {
        if (mediaPlayer.controlMessageListener != null) {
            return mediaPlayer.controlMessageListener.onControlResolveSegmentUrl(segment);
        }
        return null;
    }
}
