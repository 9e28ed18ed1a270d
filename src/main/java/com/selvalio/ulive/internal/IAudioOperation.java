package com.selvalio.ulive.internal;

/**
 * 推流引擎音频操作
 */
public interface IAudioOperation {

    /**
     * 切换静音
     * @return true则说明已静音，否则false
     */
    boolean toggleMute();

    boolean isMute();
}
