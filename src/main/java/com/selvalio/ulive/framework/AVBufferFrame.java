/*
 * Plain mutable holder for a frame's byte buffer, its two timestamps and its flag bits.
 */
package com.selvalio.ulive.framework;

import java.nio.ByteBuffer;

/**
 * 音视频帧数据
 */
public class AVBufferFrame {
    public ByteBuffer buffer;
    public long pts;
    public long dts;
    public int flags;
}
