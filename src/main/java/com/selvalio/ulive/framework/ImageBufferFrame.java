/*
 * Pairs image pixel data with the ImageBufferFormat that describes it, using the buffer, timestamp
 * and flag fields inherited from AVBufferFrame.
 */
package com.selvalio.ulive.framework;

import java.nio.ByteBuffer;

public class ImageBufferFrame extends AVBufferFrame {

    public ImageBufferFormat format;

    public ImageBufferFrame(ImageBufferFormat format, ByteBuffer buffer, long pts) {
        this.format = format;
        this.buffer = buffer;
        this.pts = pts;
        // Decode time starts equal to presentation time.
        this.dts = pts;
    }

    public ImageBufferFrame(ImageBufferFormat format, int capacity, long pts) {
        this.format = format;
        this.buffer = ByteBuffer.allocate(capacity);
        this.pts = pts;
        this.dts = pts;
    }

    private ImageBufferFrame() {
        this.format = null;
        this.buffer = null;
        this.pts = 0;
        this.dts = 0;
    }

    @Override
    public ImageBufferFrame clone() {
        // The copy shares this frame's ByteBuffer and format object rather than duplicating them,
        // so writes through either frame are seen by both.
        ImageBufferFrame copy = new ImageBufferFrame(format, buffer, pts);
        copy.dts = dts;
        copy.flags = flags;

        return copy;
    }
}
