/*
 * Plays a single video whose path and optional preview image URL come from the launching Intent's
 * "url" and "img" extras. A progress indicator is shown while the player prepares and is dismissed
 * on prepare, completion or error. Playback starts and stops through play()/startPlay() and
 * stopPlay(), which also switch the rlStop overlay. play() first checks for Wi‑Fi and asks for
 * confirmation otherwise. Taps arrive via onViewClicked from VideoActivity_ViewBinding, which also
 * fills the view fields.
 */
package com.ralrelix.womenhouse.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

public class VideoActivity extends AppCompatActivity {


    /**
     * Left package-private because VideoActivity_ViewBinding assigns these fields directly; they
     * stay null until ButterKnife.bind runs.
     */
    VideoView video;
    ImageView imgVideo;
    RelativeLayout rlStop;
    /**
     * Only created in initVideo and only dropped in onDestroy.
     */
    MediaController mediaCintroller;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Must come after setContentView, so the views exist, and before initVideo, which uses
        // video and imgVideo at once.
        bind = ButterKnife.bind(this);
        // Dismissed only from the prepared, completion or error callbacks below; if none of them
        // fires, the indicator stays up.
        Tips.showProgress(this, "加载中...");
        initVideo();

    }

    private void initVideo() {
        mediaCintroller =new MediaController(this);
        //加载指定的视频文件
        String url = getIntent().getStringExtra("url");
        Tips.e("url---VideoActivity"+url);
        String img = getIntent().getStringExtra("img");
        // The preview image is loaded only for a non-null, non-empty "img" extra; if loading
        // fails, Glide shows the logo instead.
        if (img!=null&&!img.isEmpty()){
            Glide.with(this).load(img).error(R.mipmap.logo).into(imgVideo);
        }
        //设置播放视频源
        video.setVideoPath(url);
        //设置焦点
        video.requestFocus();
        // The controller bar positions itself relative to the video view; keep-screen-on is set on
        // the controller's own view.
        mediaCintroller.setAnchorView(video);
        //设置屏幕一直亮
        mediaCintroller.setKeepScreenOn(true);
        //将控制条绑定到播放器
        video.setMediaController(mediaCintroller);
        //setOnCompletionListener此方法用于在播放完成时候触发
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Tips.dismissProgress();
                Tips.showToast(VideoActivity.this, "视频播放结束");
                stopPlay();
            }
        });
        //  播放过程中，如果出现错误，进行一些处理，然后提示错误，停止播放
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error marked as not handled, so VideoView's own error
                // handling still runs after this toast and stopPlay().
                Tips.dismissProgress();
                Tips.showToast(VideoActivity.this, "视频播放出错");
                stopPlay();
                return false;
            }
        });
        //设置OnPreparedListener，在准备好要显示视频时候触发
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
               // Goes through play(), not startPlay(), so the first playback also passes the Wi‑Fi
               // check and may wait on the dialog.
               Tips.dismissProgress();
                play();     }
        });
        //设置 MediaPlayer 的有关信息监听，根据返回数值中的不同 Int 值来获得 MediaPlayer 的有关信息。
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // No info events are handled; false passes each one on unhandled.
                return false;
            }
        });

    }

    /**
     * Shows the overlay and pauses only if the video is playing, so calling it twice, or before
     * playback, only changes visibility.
     */
    private void stopPlay() {
        rlStop.setVisibility(View.VISIBLE);
        if (video.isPlaying()){
            video.pause();
        }

    }

    /**
     * Tapping the video pauses it and shows the overlay; tapping the overlay resumes through the
     * Wi‑Fi check. Other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video:

                stopPlay();
                break;

            case R.id.rl_stop:

                play();

                break;
        }
    }

    private void play() {
        if (CommonUtils.isWifiConnected(this)){
            startPlay();

        }else {
            tipsForNoWIFI();
        }
    }

    /**
     * Cancel only closes the dialog, leaving the overlay and player unchanged; Continue starts
     * playback despite the missing Wi‑Fi.
     */
    private void tipsForNoWIFI() {
        new AlertDialog.Builder(this).setTitle("当前网络环境处于非WiFi状态，是否继续播放")
                .setNegativeButton("取消播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPlay();
            }
        }).show();
    }

    /**
     * Hides the overlay and starts only if the video is not already playing, so repeated calls are
     * harmless.
     */
    private void startPlay() {
        rlStop.setVisibility(View.GONE);
        if (!video.isPlaying()){
            video.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before unbind() because unbind() nulls video, after which the player
        // could no longer be reached to stop it.
        if (mediaCintroller!=null){
            mediaCintroller=null;
        }
        if (video!=null){
            video.stopPlayback();
            video.suspend();
            video=null;
        }
        // unbind() throws if the bindings were already cleared, so this must run exactly once.
        bind.unbind();
        super.onDestroy();

    }
}
