/*
 * Acts as a state listener that keeps bookkeeping on the shared UMediaPlayer fields. Each state,
 * info and error callback first updates load, stall and timeout data, then passes the same
 * arguments on to playerStateListener if one is set. PREPARING starts the load clock and a timeout
 * check. PREPARED records the end time and resets bufferCount. Buffering start and end measure
 * stalls. Repeated timeout errors raise RECONNECT once their counters reach profile thresholds.
 */
package com.selvalio.uvod;

import com.selvalio.ucommon.xlog.L;

class UMediaPlayer$11 implements UPlayerStateListener {
    final UMediaPlayer mediaPlayer;

    UMediaPlayer$11(UMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onPlayerStateChanged(State state, int data, Object extra) {

        switch (state) {
            case PREPARING:
                mediaPlayer.loadStartTime = System.currentTimeMillis();
                mediaPlayer.scheduleTimeoutCheck(0);
                break;
            case PREPARED:
                mediaPlayer.loadEndTime = System.currentTimeMillis();
                // Clearing bufferCount restarts the PREPARE_TIMEOUT count that onPlayerError
                // compares with min-prepare-timeout-reconnect-interval.
                mediaPlayer.bufferCount = 0;
                if (mediaPlayer.handler != null) {
                    // Removing pending message 21 before sending it leaves a single fresh 21
                    // queued, not a pile of them.
                    mediaPlayer.handler.removeMessages(21);
                    mediaPlayer.handler.sendEmptyMessage(21);
                }
                if (mediaPlayer.handler != null) {
                    mediaPlayer.scheduleStatReport(UMediaPlayer.STAT_REPORT_INTERVAL);
                }
                break;
            case SEEK_END:
                break;
            case VIDEO_SIZE_CHANGED:
                break;
            case COMPLETED:
                break;
            case RECONNECT:
                break;
        }

        // Forwarding comes after the bookkeeping, so the listener already sees loadStartTime or
        // loadEndTime updated.
        if (mediaPlayer.playerStateListener != null) {
            mediaPlayer.playerStateListener.onPlayerStateChanged(state, data, extra);
        }
    }

    @Override
    public void onPlayerInfo(Info info, int data, Object extra) {

        switch (info) {
            case BUFFERING_START:
                mediaPlayer.stallCount++;
                mediaPlayer.stallStartTime = System.currentTimeMillis();//记录卡顿开始时间，用于统计卡顿时长
                // The read-frame check is scheduled only when preparedTime is later than
                // prepareStartTime, so a stall before onPrepared stamps its time schedules
                // nothing.
                if (mediaPlayer.preparedTime.get() > mediaPlayer.prepareStartTime.get()) {
                    mediaPlayer.scheduleReadFrameCheck(0);
                }
                break;
            case BUFFERING_END:
                mediaPlayer.bufferUpdateTime = System.currentTimeMillis();
                // Stall length is the end stamp minus stallStartTime, and a non-positive delta
                // adds 0. Example: start 1000 ms and end 1350 ms add 350 to stallDuration.
                long delta = mediaPlayer.bufferUpdateTime - mediaPlayer.stallStartTime;
                mediaPlayer.stallDuration += delta <= 0 ? 0 : delta;//记录卡顿时长，用于统计卡顿时长
                mediaPlayer.bufferUpdateTime = 0;
                mediaPlayer.stallStartTime = 0;
                // Resetting startCount and bufferCount means the next READ_FRAME_TIMEOUT or
                // PREPARE_TIMEOUT series counts again from 0.
                mediaPlayer.startCount = 0;
                mediaPlayer.bufferCount = 0;
                break;
            case BUFFERING_UPDATE:
                break;
            case BUFFERING_PERCENT:
                break;
            case AUDIO_RENDERING_START:
                break;
            case VIDEO_RENDERING_START:
                break;
        }

        if (mediaPlayer.playerStateListener != null) {
            mediaPlayer.playerStateListener.onPlayerInfo(info, data, extra);
        }
    }

    @Override
    public void onPlayerError(Error error, int data, Object extra) {
        switch (error) {
            case PREPARE_TIMEOUT:
                mediaPlayer.bufferCount++;
                L.d("UMediaPlayer", "player PREPARE_TIMEOUT timeout count = " + mediaPlayer.bufferCount);
                // Needs a non-null profile. Every timeout at or past the threshold reports
                // RECONNECT with the count as data. With a threshold of 3, the 3rd, 4th and later
                // timeouts each report it until PREPARED clears bufferCount.
                if (mediaPlayer.profile != null && mediaPlayer.bufferCount >= mediaPlayer.profile.getInteger("min-prepare-timeout-reconnect-interval")) {
                    if (mediaPlayer.playerStateListener != null) {
                        mediaPlayer.playerStateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, mediaPlayer.bufferCount, "prepare time out reconnect");
                    }
                }
                break;
            case READ_FRAME_TIMEOUT:
                mediaPlayer.startCount++;
                L.d("UMediaPlayer", "player READ_FRAME_TIMEOUT timeout count = " + mediaPlayer.startCount);
                // Same pattern for READ_FRAME_TIMEOUT, counted in startCount, which BUFFERING_END
                // resets.
                if (mediaPlayer.profile != null && mediaPlayer.startCount >= mediaPlayer.profile.getInteger("min-read-frame-timeout-reconnect-interval")) {
                    if (mediaPlayer.playerStateListener != null) {
                        mediaPlayer.playerStateListener.onPlayerStateChanged(UPlayerStateListener.State.RECONNECT, mediaPlayer.startCount, "readframe time out reconnect");
                    }
                }
                break;
            case IOERROR:
                break;
            case UNKNOWN:
                break;
        }

        // The error is forwarded after any RECONNECT, so the listener sees RECONNECT first and
        // then the error itself.
        if (mediaPlayer.playerStateListener != null) {
            mediaPlayer.playerStateListener.onPlayerError(error, data, extra);
        }
    }
}
