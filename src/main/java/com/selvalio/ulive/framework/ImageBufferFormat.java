/*
 * Describes the layout of a raw image buffer: a pixel format code, width and height, an
 * orientation and optional per-plane row strides. Instances compare by value, so two descriptions
 * with equal fields and equal stride contents are interchangeable in equality checks and as hash
 * keys.
 */
package com.selvalio.ulive.framework;

import java.util.Arrays;

public class ImageBufferFormat {
    /**
     * Pixel format codes stored in format; the no-argument constructor uses -1 instead, which
     * matches none of them.
     */
    public static final int OPAQUE = 0;
    public static final int NV21 = 1;
    public static final int NV12 = 2;
    public static final int YV12 = 3;
    public static final int I420 = 4;
    public static final int RGBA = 5;

    public int format;
    public int width;
    public int height;
    public int orientation;

    public int[] stride;
    /**
     * Equals stride.length, or 0 when stride is null; for example a stride of {1920, 960} gives 2.
     */
    public int strideNum;

    public ImageBufferFormat(int format, int width, int height, int orientation) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.stride = null;
        this.strideNum = 0;
    }

    public ImageBufferFormat(int format, int width, int height, int orientation, int[] stride) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.stride = stride;
        // A null stride leaves strideNum at its default of 0.
        if (stride != null) {
            this.strideNum = stride.length;
        }
    }

    public ImageBufferFormat() {
        this.format = -1;
        this.width = 0;
        this.height = 0;
        this.orientation = 0;
        this.stride = null;
        this.strideNum = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageBufferFormat that = (ImageBufferFormat) o;

        if (format != that.format) return false;
        if (orientation != that.orientation) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (strideNum != that.strideNum) return false;
        // Arrays.equals treats two null stride arrays as equal and otherwise compares element by
        // element.
        return Arrays.equals(stride, that.stride);

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal formats always hash alike.
        int result = format;
        result = 31 * result + orientation;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + Arrays.hashCode(stride);
        result = 31 * result + strideNum;
        return result;
    }

    @Override
    public String toString() {
        return "ImageBufferFormat{" +
                "format=" + format +
                ", orientation=" + orientation +
                ", width=" + width +
                ", height=" + height +
                ", stride=" + Arrays.toString(stride) +
                ", strideNum=" + strideNum +
                '}';
    }
}
