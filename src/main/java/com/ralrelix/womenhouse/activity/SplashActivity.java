/*
 * Plays a bundled video as the launch screen and then moves on to AppStartActivity. The video
 * ending, a playback error or a tap on the splash layout all lead to toStart. toStart opens the
 * next screen with a fade and finishes this one. Playback is paused in onStop and resumed in
 * onResume.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

public class SplashActivity extends AppCompatActivity {

    private VideoView video;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        bind = ButterKnife.bind(this);
        // Builds an android.resource URI from the package name and a numeric resource id, which
        // VideoView then plays like a file path.
        String uriPath = "android.resource://" + getPackageName() + "/2131623937";

        video = findViewById(R.id.video);
        video.setVideoPath(uriPath);
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                toStart();
            }
        });
        // An error goes straight to the next screen; returning true reports the error as
        // handled.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                toStart();
                return true;
            }
        });
        video.start();
    }

    private void toStart() {
        startActivity(new Intent(this, AppStartActivity.class));
        // Must follow startActivity to replace the default transition with the fade animations.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        // finish keeps the splash out of the back stack, so pressing back from the next screen
        // doesn't return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        video.pause();
    }

    public void onViewClicked() {
        toStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
