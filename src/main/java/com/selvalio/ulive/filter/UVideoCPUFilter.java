package com.selvalio.ulive.filter;

/**
 * CPU视频预处理Filter, 通过UEasyStreaming.setVideoCPUFilter注册
 */
public interface UVideoCPUFilter {
}
