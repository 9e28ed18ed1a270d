/*
 * Relays IjkMediaPlayer native-invoke callbacks to nativeInvokeListener and returns that
 * listener's boolean unchanged. When no listener is registered, it answers false.
 */
package com.selvalio.uvod;

import android.os.Bundle;

import merge.tv.danmaku.ijk.media.player.IjkMediaPlayer;

class UMediaPlayer$10 implements IjkMediaPlayer.OnNativeInvokeListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$10(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean onNativeInvoke(int i, Bundle bundle) {
        if (mediaPlayer.nativeInvokeListener != null) {
            return mediaPlayer.nativeInvokeListener.onNativeInvoke(i, bundle);
        }

        return false;
    }
}
