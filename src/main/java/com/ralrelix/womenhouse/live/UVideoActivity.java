/*
 * Plays the stream whose address arrives in the launching intent's "url" extra. onCreate sets the
 * layout, binds the video view with ButterKnife, applies a player profile and then starts
 * playback. The attached listener only logs state, info and error events. onDestroy shuts the
 * player down before unbinding, since unbinding clears the view field.
 */
package com.ralrelix.womenhouse.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;
import com.selvalio.uvod.widget.UVideoView;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.util.Tips;

public class UVideoActivity extends AppCompatActivity {
    private Unbinder bind;

    UVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uvideo);
        // The bind must come before setArgs and startPlay, because both dereference mVideoView.
        bind = ButterKnife.bind(this);
        setArgs();
        startPlay();
    }

    private void startPlay() {
        // A missing extra yields null, which is logged and passed to the view unchanged.
        String path = getIntent().getStringExtra("url");
        Tips.e("url---UVideoActivity--" + path);
        mVideoView.setVideoPath(path);
        mVideoView.setOnPlayerStateListener(new UPlayerStateListener() {
            @Override
            public void onPlayerStateChanged(State newState, int what, Object extra) {
                Tips.e("onPlayerStateChanged:" + newState.toString());
                Tips.e("onPlayerStateChanged:" + what);
                Tips.e("onPlayerStateChanged:" + extra);
            }

            @Override
            public void onPlayerInfo(Info info, int what, Object extra) {
                Tips.e("onPlayerInfo:" + info.toString());
                Tips.e("onPlayerInfo:" + what);
                Tips.e("onPlayerInfo:" + extra);
            }

            @Override
            public void onPlayerError(Error error, int what, Object extra) {
                Tips.e("onPlayerError:" + error.toString());
                Tips.e("onPlayerError:" + what);
                Tips.e("onPlayerError:" + extra);
            }
        });
        mVideoView.start();
    }

    private void setArgs() {
        // The profile asks the player to start once prepared, treat the source as a live stream
        // and not keep playing in the background.
        UMediaProfile profile = new UMediaProfile();
        profile.setInteger("start-on-prepared", 1);
        profile.setInteger("live-streaming", 1);
        profile.setInteger("mediacodec", 0);// 1 硬解码  0 软解码
        profile.setInteger("enable-background-play", 0);
        mVideoView.setMediaPorfile(profile);
        mVideoView.applyAspectRatio(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release and destroy the player while mVideoView is still set, because bind.unbind()
        // nulls it.
        mVideoView.release(true);
        mVideoView.onDestroy();
        bind.unbind();
    }
}
