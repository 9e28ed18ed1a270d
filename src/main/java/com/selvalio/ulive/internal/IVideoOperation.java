package com.selvalio.ulive.internal;

import com.selvalio.ulive.UScreenShotListener;

/**
 * 推流引擎视频操作
 */
public interface IVideoOperation {

    /**
     * 截取当前视频帧，结果回调给listener
     */
    void takeScreenShot(UScreenShotListener listener);
}
