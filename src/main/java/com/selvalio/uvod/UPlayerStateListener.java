package com.selvalio.uvod;

import merge.tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player's callback: state changes, infos and errors, each with an int and an object extra.
 */
public interface UPlayerStateListener {

    enum State {
        PREPARING, PREPARED, START, PAUSE, STOP, COMPLETED, BUFFERING, BUFFERING_PERCENT, SEEK_COMPLETED,
        RECONNECT, ERROR, PLAYING, VIDE_SIZE_CHANGED, VIDE_RENDER_START, VIDE_RENDER_ERROR,
        DATA_SOURCE_OPENED, DATA_SOURCE_OPEN_FAILED, DATA_SOURCE_IO_ERROR;

        /**
         * the state an ijk info code stands for, null for codes that stand for none.
         */
        public static State convertFromIj(int what) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    return VIDE_RENDER_START;
                case IMediaPlayer.MEDIA_INFO_VIDEO_INTERRUPT:
                    return VIDE_RENDER_ERROR;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    return BUFFERING;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    return PLAYING;
                default:
                    return null;
            }
        }
    }

    enum Info {
        BUFFERING_START, BUFFERING_END, BUFFERING_UPDATE, BUFFERING_PERCENT, VIDEO_RENDERING_START, AUDIO_RENDERING_START
    }

    enum Error {
        PREPARE_TIMEOUT, READ_FRAME_TIMEOUT
    }

    void onPlayerStateChanged(State state, int extra1, Object extra2);

    /**
     * an ijk info code given as a state; codes that stand for no state are dropped.
     */
    default void onPlayerStateChanged(int what, int extra1, Object extra2) {
        State state = State.convertFromIj(what);
        if (state != null) {
            onPlayerStateChanged(state, extra1, extra2);
        }
    }

    default void onPlayerInfo(Info info, int extra1, Object extra2) {
    }

    default void onPlayerError(Error error, int extra1, Object extra2) {
    }
}
