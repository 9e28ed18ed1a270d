/*
 * Audio-only streaming interface that merges IAudioOperation and IBaseOperation; its Factory
 * cannot be instantiated and returns a new AudioStreamingEngine on every call.
 */
package com.selvalio.ulive;

import com.selvalio.ulive.internal.IAudioOperation;
import com.selvalio.ulive.internal.IBaseOperation;
import com.selvalio.ulive.internal.engine.audio.AudioStreamingEngine;

/**
 * <p>
 * ULive仅音频推流管理引擎
 * </p>
 */
@SuppressWarnings("unused")
public interface UAudioStreaming extends IAudioOperation, IBaseOperation {

    class Factory {
        public static UAudioStreaming newInstance() {
            return new AudioStreamingEngine();
        }

        private Factory() {}
    }
}
