/*
 * Core lifecycle contract for a push engine: prepare it with a profile, then start and stop
 * pushing, with pause, resume and destroy hooks and listeners for stream state and network events.
 */
package com.selvalio.ulive.internal;

import com.selvalio.ulive.UNetworkListener;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;

/**
 * 推流引擎基础操作：准备、开始/停止推流、生命周期与状态回调
 */
public interface IBaseOperation {

    /**
     * 按配置准备推流，依次回调PREPARING、PREPARED
     */
    void prepare(UStreamingProfile streamingProfile);

    /**
     * 开始推流，依次回调CONNECTING、CONNECTED、START
     */
    void startRecording();

    /**
     * 停止推流，回调STOP
     */
    void stopRecording();

    boolean isRecording();

    void onPause();

    void onResume();

    /**
     * In AudioStreamingEngine this also stops an active push before clearing the prepared state.
     */
    void onDestroy();

    void setOnStreamStateListener(UStreamStateListener listener);

    void setOnNetworkStateListener(UNetworkListener listener);
}
