/*
 * Plays voice messages from a chat record list one at a time through a single static MediaPlayer,
 * remembering which adapter position is playing. toPlay releases any current player and streams
 * the item's content from the API host. When asked, it moves on to the next audio item in the
 * adapter once one finishes. The player and position are static, so they outlive the instance;
 * releaseSelf stops playback and drops the singleton.
 */
package com.ralrelix.womenhouse.util.timUtil;

import android.media.MediaPlayer;

import com.ralrelix.womenhouse.adapter.ChatRecordDetailAdapter;
import com.ralrelix.womenhouse.fagment.LiveHistoryDetailFragment;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.ChatRecordModle;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 聊天记录语音播放，播完可接着播下一条语音
 */
public class SoundPlayUtil {

    private static SoundPlayUtil instance;
    private static MediaPlayer mPlayer;
    /**
     * -1 means nothing is playing.
     */
    private static int mPlayingPosition = -1;
    private ChatRecordDetailAdapter mAdapter;

    public static SoundPlayUtil getInstance(ChatRecordDetailAdapter adapter, LiveHistoryDetailFragment fragment) {
        if (instance == null) {
            instance = new SoundPlayUtil();
        }
        // The adapter is replaced on every call, so position lookups use the latest list.
        instance.mAdapter = adapter;
        return instance;
    }

    /**
     * 停掉别的语音，返回这一条是否正在播放
     */
    public boolean stopPlay(int position) {
        // Only a different position is stopped, so the return value tells the caller whether the
        // tapped item is already playing.
        if (mPlayer != null && mPlayingPosition != position) {
            stopPlayCurrentSound();
        }
        return mPlayer != null && mPlayingPosition == position;
    }

    public static void stopPlayCurrentSound() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Reset even when there is no player, keeping position and player in step.
        mPlayingPosition = -1;
    }

    public boolean ifHaveNext(int position) {
        return nextSound(position) >= 0;
    }

    private int nextSound(int position) {
        // Scans forward from the position for the first item whose content type is "audio"; -1
        // when there is none.
        for (int i = position + 1; i < mAdapter.getData().size(); i++) {
            if ("audio".equals(mAdapter.getItem(i).getContentType())) {
                return i;
            }
        }
        return -1;
    }

    public void toPlay(final int position, final boolean playNext) {
        // The previous player is released before a new one is made, so only one voice plays at a
        // time.
        stopPlayCurrentSound();
        ChatRecordModle.ChatArrayBean item = mAdapter.getItem(position);
        mPlayer = new MediaPlayer();
        mPlayingPosition = position;
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only when asynchronous preparation finishes.
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Released before looking ahead, so the finished player is never reused.
                stopPlayCurrentSound();
                int next = nextSound(position);
                if (playNext && next >= 0) {
                    // The flag is recomputed at each step; e.g. with audio at 2, 5 and 7,
                    // finishing 2 plays 5, finishing 5 plays 7, and 7 ends the chain because
                    // nextSound(7) is -1.
                    toPlay(next, ifHaveNext(next));
                }
            }
        });
        try {
            // The message content is a path appended to the API host.
            mPlayer.setDataSource(Urls.URL_API_HOST + item.getMsgContent());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures are logged and the player is freed, leaving nothing marked as
            // playing.
            Tips.e("play sound failed " + e);
            stopPlayCurrentSound();
        }
    }

    public static void releaseSelf() {
        stopPlayCurrentSound();
        instance = null;
    }
}
