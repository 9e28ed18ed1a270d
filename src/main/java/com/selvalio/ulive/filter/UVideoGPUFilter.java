package com.selvalio.ulive.filter;

/**
 * GPU视频预处理Filter, 通过UEasyStreaming.setVideoGPUFilter注册
 */
public interface UVideoGPUFilter {
}
