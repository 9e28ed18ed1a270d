package com.selvalio.ulive.framework;

/**
 * 音频帧数据
 */
public class AudioBufferFrame extends AVBufferFrame {
}
