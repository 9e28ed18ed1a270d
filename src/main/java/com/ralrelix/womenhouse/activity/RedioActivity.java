/*
 * Plays the media at the "url" intent extra in a VideoView and starts it as soon as it is
 * prepared. An ImageView button toggles play and pause, and a text view appears on error. The
 * attached MediaController overrides hide() so it stays on screen, and the mControllerReleased
 * flag lets onDestroy really hide it. The button image tracks the state: the yinyue image while
 * playing, a play arrow when paused or finished.
 */
package com.ralrelix.womenhouse.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 播放音频
 */
public class RedioActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.main_videoview_contianer)
    LinearLayout mainVideoviewContianer;
    @BindView(R.id.video_stop)
    ImageView videoStop;
    @BindView(R.id.video_error)
    TextView videoError;

    private Unbinder bind;

    private AppContext mAppContext;
    MediaController mediaCintroller;
    /**
     * False until onDestroy; while false, every hide() call on the controller turns into show().
     */
    private boolean mControllerReleased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = (AppContext) getApplicationContext();
        setContentViewWithDefaultTitle(R.layout.activity_redio, 1, 0);
        bind = ButterKnife.bind(this);
        // 重写 hide，使控制条一直显示
        mediaCintroller = new MediaController(this) {

            @Override
            public void hide() {
                if (mControllerReleased) {
                    super.hide();
                } else {
                    super.show();
                }
            }
        };
        setTitle("秦女子", "", 0);

        initVideo();
    }

    private void initVideo() {
        String urlView = getIntent().getStringExtra("url");
        Tips.e("url:  "+urlView);

        video.setVideoPath(urlView); // 使用指定路径的视频文件
        video.requestFocus();

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback the button reappears with the play arrow, so a tap on it
                // starts the media again.
                videoStop.setVisibility(View.VISIBLE);
                videoStop.setImageResource(R.drawable.ic_play_arrow_black);
                if (video.isPlaying()) {
                    video.pause();
                }
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Shows the error text and hides the play button, which can no longer do anything
                // useful.
                videoError.setVisibility(View.VISIBLE);
                videoStop.setVisibility(View.GONE);
                if (video.isPlaying()) {
                    video.pause();
                }
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs.
                return false;
            }
        });
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video.start();
                videoStop.setVisibility(View.VISIBLE);
                videoStop.setImageResource(R.mipmap.yinyue);
            }
        });
        mediaCintroller.setAnchorView(video);

        // Keeps the screen on while the controller view is visible, and the overridden hide()
        // keeps it visible.
        mediaCintroller.setKeepScreenOn(true);
        video.setMediaController(mediaCintroller);

    }

    @OnClick({R.id.video, R.id.video_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video:
                // A tap on the video always reveals the button and pauses if playing, but never
                // resumes; resuming goes through the button.
                videoStop.setVisibility(View.VISIBLE);
                if (video.isPlaying()) {
                    video.pause();
                    videoStop.setImageResource(R.drawable.ic_play_arrow_black);
                }
                break;
            case R.id.video_stop:
                // Starts playback and shows the playing image when stopped; pauses and shows the
                // play arrow when playing.
                if (!video.isPlaying()) {
                    video.start();
                    videoStop.setImageResource(R.mipmap.yinyue);
                } else {
                    if (video.isPlaying()) {
                        video.pause();
                        videoStop.setImageResource(R.drawable.ic_play_arrow_black);
                    } else {
                        videoStop.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaCintroller != null) {
            // Setting the flag first makes the overridden hide() call the real hide instead of
            // showing again.
            mControllerReleased = true;
            mediaCintroller.hide();
            mediaCintroller = null;
        }
        if (video != null) {
            // Stops the player before the view reference is dropped.
            video.stopPlayback();
            video = null;
        }
        bind.unbind();
    }

}
