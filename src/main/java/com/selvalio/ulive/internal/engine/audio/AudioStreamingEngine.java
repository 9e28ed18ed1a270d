/*
 * Device stand-in: the microphone capture, the AAC encoder and the native RTMP push
 * (LibrtmpClient) cannot run here, so no audio is captured or sent. The engine keeps the profile
 * and listeners it is given, tracks the prepared/recording/mute state, and reports the stream
 * states in the real engine's order (PREPARING, PREPARED; CONNECTING, CONNECTED, START; STOP) on
 * the main thread. The camera and screen engines extend it.
 */
package com.selvalio.ulive.internal.engine.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selvalio.ulive.UAudioStreaming;
import com.selvalio.ulive.UNetworkListener;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;

public class AudioStreamingEngine implements UAudioStreaming {

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected UStreamingProfile streamingProfile;
    protected UStreamStateListener streamStateListener;
    protected UNetworkListener networkListener;
    protected boolean prepared;
    protected boolean recording;
    protected boolean mute;

    @Override
    public void prepare(UStreamingProfile streamingProfile) {
        this.streamingProfile = streamingProfile;
        reportState(UStreamStateListener.State.PREPARING, null);
        prepared = true;
        reportState(UStreamStateListener.State.PREPARED, null);
    }

    @Override
    public void startRecording() {
        if (!prepared || recording) {
            return;
        }
        final String url = streamingProfile.getStreamUrl();
        if (TextUtils.isEmpty(url) || !url.startsWith("rtmp")) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (streamStateListener != null) {
                        streamStateListener.onStreamError(UStreamStateListener.Error.INVALID_STREAMING_URL, url);
                    }
                }
            });
            return;
        }
        recording = true;
        reportState(UStreamStateListener.State.CONNECTING, url);
        reportState(UStreamStateListener.State.CONNECTED, url);
        reportState(UStreamStateListener.State.START, url);
    }

    @Override
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        reportState(UStreamStateListener.State.STOP, null);
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        stopRecording();
        prepared = false;
    }

    @Override
    public void setOnStreamStateListener(UStreamStateListener listener) {
        this.streamStateListener = listener;
    }

    @Override
    public void setOnNetworkStateListener(UNetworkListener listener) {
        this.networkListener = listener;
    }

    @Override
    public boolean toggleMute() {
        mute = !mute;
        return mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    protected void reportState(final UStreamStateListener.State state, final Object obj) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (streamStateListener != null) {
                    streamStateListener.onStateChanged(state, obj);
                }
            }
        });
    }
}
