/*
 * Device stand-in: screen capture (MediaProjection), encoding and RTMP push cannot run here. It
 * keeps the state of AudioStreamingEngine; a screenshot has no frame to give and delivers null.
 */
package com.selvalio.ulive.internal.engine.video.screen;

import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.UScreenStreaming;
import com.selvalio.ulive.internal.engine.audio.AudioStreamingEngine;

public class ScreenStreamingEngine extends AudioStreamingEngine implements UScreenStreaming {

    @Override
    public void takeScreenShot(UScreenShotListener listener) {
        mainHandler.post(new UScreenShotListener.ScreenShotResultRunnable(listener, null));
    }
}
