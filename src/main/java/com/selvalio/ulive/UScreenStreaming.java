/*
 * Screen-sharing streaming interface that combines the audio, base and video operation sets; its
 * Factory cannot be instantiated and returns a new ScreenStreamingEngine on every call.
 */
package com.selvalio.ulive;

import com.selvalio.ulive.internal.IAudioOperation;
import com.selvalio.ulive.internal.IBaseOperation;
import com.selvalio.ulive.internal.IVideoOperation;
import com.selvalio.ulive.internal.engine.video.screen.ScreenStreamingEngine;

/**
 * <p>
 * ULive仅屏幕共享推流功能管理引擎
 * </p>
 */
@SuppressWarnings("unused")
public interface UScreenStreaming extends IAudioOperation, IBaseOperation, IVideoOperation {

    class Factory {
        public static UScreenStreaming newInstance() {
            return new ScreenStreamingEngine();
        }

        private Factory() {}
    }
}
