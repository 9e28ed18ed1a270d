/*
 * Reads finished frames out of GL textures: start with a shared EGL context and size, hand frames
 * in through frameAvailable, and receive pixel data with timestamp, size and rotation through the
 * callback.
 */
package com.lemon.faceu.openglfilter.grab;

import android.opengl.EGLContext;

import com.lemon.faceu.openglfilter.gpuimage.draw.Rotation;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

/**
 * 从GL纹理读出帧数据
 */
public interface IImageReader {

    interface ImageReaderCallback {
        void onReadData(long timestamp, ByteBuffer data, int width, int height, Rotation rotation);
    }

    void startRecording(EGLContext context, int width, int height);

    void stopRecording();

    void setImageReaderCallback(ImageReaderCallback callback);

    /**
     * 纹理已画好一帧；返回的Semaphore在该纹理可被复用时释放
     */
    Semaphore frameAvailable(int textureId, long timestamp, boolean mirrored);

    void invalidAllFrame();
}
