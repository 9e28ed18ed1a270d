/*
 * Keeps a ring of framebuffer/texture pairs, five by default, so a frame can be rendered into one
 * texture while earlier ones are still held. init allocates them on the current GL context.
 * getFrameBufferId hands out the pair at the current slot, and markCurrentTextureBeenUsed attaches
 * a semaphore to a texture and advances the slot. Before a slot is reused, and before the buffers
 * are deleted, the queue acquires that texture's semaphore, so these steps wait until a permit is
 * released on it.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import android.opengl.GLES20;
import android.util.Pair;

import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.sdk.utils.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class FixedFrameBufferQueue {
    static final String TAG = "FixedFrameBufferQueue";
    int capacity = 5;
    int currentIndex = 0;
    long contextHandle = -1;

    int frameBufferIds[];
    int textureIds[];
    Map<Integer,Semaphore> usageSemaphores;

    public FixedFrameBufferQueue(int n) {
        capacity = n;
        usageSemaphores = new HashMap<>();
    }

    public FixedFrameBufferQueue() {
        this(5);
    }

    /**
     * allocateBuffers does nothing while the arrays exist, so old buffers must be released first.
     * The context handle is stored so that release can compare against it.
     */
    public void init(int width, int height) {
        if (null != frameBufferIds) {
            releaseBuffers();
        }
        allocateBuffers(width, height);
        this.contextHandle = OpenGlUtils.getContextHandle();
    }

    public Pair<Integer,Integer> getFrameBufferId() {
        // wait until the current texture is no longer in use
        Semaphore semaphore = usageSemaphores.get(textureIds[currentIndex]);
        if(semaphore != null) {
            try {
                semaphore.acquire();
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
            usageSemaphores.remove(textureIds[currentIndex]);
        }

        int fb = frameBufferIds[currentIndex];
        int texId = textureIds[currentIndex];
        return new Pair<>(fb, texId);
    }

    public void markCurrentTextureBeenUsed(final int usingTextureId, final Semaphore semaphore) {
        if(semaphore != null) {
            // Only a non-null semaphore advances the slot, wrapping e.g. from 4 to 0 with capacity
            // 5; otherwise the next call returns the same pair. The map key is the given texture
            // id, which need not be the current slot's texture.
            currentIndex = (currentIndex + 1) % textureIds.length;
            usageSemaphores.put(usingTextureId, semaphore);
        }
    }

    public void destroy() {
        releaseBuffers();
    }

    void releaseBuffers() {
        if (frameBufferIds == null)
            return ;

        for (int i = 0; i < frameBufferIds.length; i++) {
            Semaphore semaphore = usageSemaphores.get(textureIds[i]);
            if (semaphore != null) {
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < frameBufferIds.length; i++) {
            Log.d(TAG, "delete textureId: %d, fbid: %d", textureIds[i], frameBufferIds[i]);
        }

        if(OpenGlUtils.getContextHandle() != contextHandle) {
            Log.e(TAG, "destroy texture on diff context");
        }

        GLES20.glDeleteFramebuffers(frameBufferIds.length, frameBufferIds, 0);
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);

        frameBufferIds = null;
        textureIds = null;

        usageSemaphores.clear();
    }

    void allocateBuffers(int width, int height) {
        if (null != frameBufferIds) {
            return ;
        }

        frameBufferIds = new int[capacity];
        textureIds= new int[capacity];
        for (int i = 0; i < capacity; ++i) {
            GLES20.glGenFramebuffers(1, frameBufferIds, i);
            GLES20.glGenTextures(1, textureIds, i);

            OpenGlUtils.bindTextureToFrameBuffer(frameBufferIds[i], textureIds[i], width, height);
            Log.d(TAG, "new textureId: %d, fbId: %d", textureIds[i], frameBufferIds[i]);
        }
    }
}
