/*
 * Copies rendered OpenGL textures into CPU-side direct byte buffers through native graphic buffers
 * and hands the pixels to a callback on a dedicated looper thread. startRecording starts that
 * thread and blocks until its handler exists. frameAvailable, called by the producer, queues each
 * texture, reads the frame queued four calls earlier into a pooled buffer and posts it to the
 * handler. The handler either delivers the frame to the callback or just returns its buffer to the
 * pool. stopRecording posts a flush and a quit, then joins the thread, which frees every graphic
 * buffer on exit.
 */
package com.lemon.faceu.openglfilter.grab;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.lemon.faceu.openglfilter.common.FilterCompat;
import com.lemon.faceu.openglfilter.common.FilterConstants;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.openglfilter.gpuimage.draw.Rotation;
import com.lemon.faceu.sdk.utils.FuMedia;
import com.lemon.faceu.sdk.utils.Log;
import com.lemon.faceu.sdk.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;

public class SyncEGLImageReader implements IImageReader,
        Runnable {
    static final String TAG = "SyncEGLImageReader";
    static final int BUFFER_COUNT = 3;
    /**
     * Each pixel takes four bytes, so a frame needs width*height*4 bytes; for example 720x1280
     * gives 3,686,400 bytes.
     */
    private static final int BYTES_PER_PIXEL = 4;
    /**
     * Caps how many frames can sit between a read and its delivery; once all three buffers are
     * out, further reads are dropped until one comes back.
     */
    private static final int POOL_SIZE = 3;

    int mWidth;
    int mHeight;

    /**
     * Written on the reader thread and read without the lock in frameAvailable and stopRecording,
     * hence volatile.
     */
    private volatile ReaderHandler handler;
    IImageReader.ImageReaderCallback callback;

    private final Object lock = new Object();
    /**
     * Both flags are guarded by lock; threadReady turns true only after handler is set.
     */
    private boolean running = false, threadReady;

    static class PendingFrame {
        int textureId;
        long timestamp;
        long startTime;
        boolean mirrored;
    }
    /**
     * Frames are appended here before they are read, so reading trails the producer by four
     * frames.
     */
    final Queue<PendingFrame> pendingFrames = new LinkedList<>();

    static class GraphicBufferHolder {
        /**
         * Zero means no native buffer is held; readPixels and release both treat it as empty.
         */
        long nativeBufferId = 0;
        Object graphicBuffer;

        public void allocate(int width, int height) {
            if (FilterCompat.useReflectionToCreateBuffer) {
                Pair<Long, Object> pair = createGraphicBuffer(width, height);
                // When reflection fails the id stays 0, so later reads leave the byte buffer
                // untouched.
                if (0 != pair.first) {
                    nativeBufferId = FuMedia.wrapGraphicBuffer(width, height, pair.first);
                    // The Java GraphicBuffer is held here alongside its native wrapper until
                    // release.
                    graphicBuffer = pair.second;
                }
            } else {
                nativeBufferId = FuMedia.initGraphicBuffer(width, height);
            }

            Log.i(TAG, "init GrpahicBuffer, directId: " + nativeBufferId);
        }

        public void readPixels(ByteBuffer buffer, int width, int height) {
            long id = nativeBufferId;
            if (id != 0) {
                FuMedia.readGraphicBuffer(id, buffer, width, height);
            }
        }

        public void release() {
            if (nativeBufferId == 0) {
                return;
            }

            Log.i(TAG, "destroy graphic bufferId: " + nativeBufferId);
            long tmp = nativeBufferId;
            // Zeroed before destroying, so a second release returns early instead of destroying
            // the same handle twice.
            nativeBufferId = 0;
            if (FilterCompat.useReflectionToCreateBuffer) {
                graphicBuffer = null;
                FuMedia.destroyGraphicBuffer(tmp);
            } else {
                FuMedia.destroyGraphicBuffer(tmp);
            }
        }
    }
    /**
     * One graphic buffer per distinct texture id, created on first use in frameAvailable and freed
     * when run exits.
     */
    Map<Integer, GraphicBufferHolder> graphicBuffers = new HashMap<>();

    private static final int MSG_FLUSH = 1;
    private static final int MSG_DELIVER_FRAME = 2;

    Queue<ByteBuffer> bufferPool;

    @Override
    public void startRecording(EGLContext context, int width, int height) {
        Log.d(TAG, "startRecording");
        synchronized (lock) {
            if (running) {
                Log.w(TAG, "thread already running");
                return;
            }

            running = true;
            new Thread(this, "SyncEGLImageReader").start();
            // Waits until run has published the handler; the loop covers spurious wakeups, and an
            // interrupt just keeps it waiting.
            while (!threadReady) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }

        mWidth = width;
        mHeight = height;
    }

    @Override
    public void stopRecording() {
        Log.d(TAG, "stopRecording");
        // Nothing to stop if the thread was never started or has already exited and cleared
        // handler.
        if (handler == null) {
            return;
        }
        Log.d(TAG, "stopRecording run");

        Thread thread = handler.getLooper().getThread();
        // Flush is queued before the quit message and the queue is handled in order, so flush and
        // any frames already posted run before the looper stops.
        handler.sendMessage(handler.obtainMessage(MSG_FLUSH));
        handler.sendMessage(handler.obtainMessage(4));
        if (running) {
            MiscUtils.TestTime testTime = new MiscUtils.TestTime();
            try {
                // Joining waits until run has released all graphic buffers.
                thread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "thread interrupt failed");
            }
            Log.d(TAG, "stopRecording cost: " + testTime.getDiff());
        }
    }

    @Override
    public void setImageReaderCallback(ImageReaderCallback imageReaderCallback) {
        this.callback = imageReaderCallback;
    }

    @Override
    public Semaphore frameAvailable(int textureId, long timestamp, boolean mirrored) {
        synchronized (lock) {
            // Frames arriving before the thread is ready, or with a zero timestamp, are ignored
            // and the caller gets null.
            if (!threadReady) {
                return null;
            }
        }
        Handler handler = this.handler;
        if (handler == null) {
            return null;
        }
        if (timestamp == 0) {
            Log.w(TAG, "got SurfaceTexture with timestamp of zero");
            return null;
        }

        long readStartTime = System.currentTimeMillis();
        PendingFrame pendingFrame = new PendingFrame();
        pendingFrame.textureId = textureId;
        pendingFrame.timestamp = timestamp;
        pendingFrame.mirrored = mirrored;

        if (FilterConstants.VOIP_PROFILE) {
            pendingFrame.startTime = System.currentTimeMillis();
        }

        pendingFrames.add(pendingFrame);

        // The pool is built lazily on the first frame, sized from the dimensions at that moment.
        if (bufferPool == null) {
            bufferPool = new ArrayBlockingQueue<>(POOL_SIZE);
            for (int i = 0; i < POOL_SIZE; i++) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(mWidth * mHeight * BYTES_PER_PIXEL);
                bufferPool.add(buffer);
            }
        }

        // The queue reaches five only on a new add and is cut back to four by the poll, so each
        // call then reads exactly one older frame: on the fifth call frame 1 is read, on the sixth
        // frame 2.
        if (pendingFrames.size() == 5) {
            PendingFrame first = pendingFrames.poll();
            if (first == null) {
                if (FilterConstants.VOIP_PROFILE) {
                    Log.d(TAG, "total read cost: " + (System.currentTimeMillis() - readStartTime));
                }
                return new Semaphore(1);
            }

            // The oldest frame is already off the queue here, so an empty pool means it is lost.
            ByteBuffer buffer = bufferPool.poll();
            if (buffer == null) {
                if (FilterConstants.VOIP_PROFILE) {
                    Log.d(TAG, "total read cost: " + (System.currentTimeMillis() - readStartTime));
                }
                // no free buffer, the frame is dropped
                return new Semaphore(1);
            }

            GraphicBufferHolder holder = graphicBuffers.get(first.textureId);
            boolean allocate = false;
            // First sighting of this texture id allocates its graphic buffer; that read is flagged
            // so it is not delivered.
            if (holder == null) {
                holder = new GraphicBufferHolder();
                holder.allocate(mWidth, mHeight);
                graphicBuffers.put(first.textureId, holder);
                Log.d(TAG, "init GraphicBuffer, width: %d, height: %d", mWidth, mHeight);
                allocate = true;
            }

            // Covers a size change after the pool was built: a buffer of the wrong capacity is
            // replaced by a new one of the current size.
            if (buffer.capacity() != mWidth * mHeight * BYTES_PER_PIXEL) {
                buffer = ByteBuffer.allocateDirect(mWidth * mHeight * BYTES_PER_PIXEL);
                Log.d(TAG, "alloc buffer");
            }

            long readStart = System.currentTimeMillis();
            // The texture is bound for the native read and unbound afterwards so later GL work
            // does not find it still bound.
            OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, first.textureId);
            holder.readPixels(buffer, mWidth, mHeight);
            OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, 0);
            if (FilterConstants.VOIP_PROFILE) {
                Log.d(TAG, "read cost: " + (System.currentTimeMillis() - readStart));
            }

            FrameData frameData = new FrameData();
            frameData.buffer = buffer;
            frameData.timestamp = first.timestamp;
            frameData.mirrored = first.mirrored;
            frameData.startTime = first.startTime;
            // the first read from a freshly created graphic buffer is not delivered
            if (allocate) {
                // Message 3 routes to returnBuffer, so the buffer goes back to the pool without
                // reaching the callback.
                handler.sendMessage(handler.obtainMessage(3, frameData));
            } else {
                handler.sendMessage(handler.obtainMessage(MSG_DELIVER_FRAME, frameData));
            }
        }

        if (FilterConstants.VOIP_PROFILE) {
            Log.d(TAG, "total read cost: " + (System.currentTimeMillis() - readStartTime));
        }

        // A fresh one-permit semaphore is returned on every non-null path.
        return new Semaphore(1);
    }

    @Override
    public void invalidAllFrame() {
        // Drops every queued frame without reading it; pooled buffers and graphic buffers are
        // unaffected.
        pendingFrames.clear();
    }

    @Override
    public void run() {
        Log.i(TAG, "Encoder thread enter");
        // The thread needs its own Looper before the handler is created on it.
        Looper.prepare();
        synchronized (lock) {
            handler = new ReaderHandler(this);
            threadReady = true;
            // Wakes startRecording, which is waiting on lock for threadReady.
            lock.notify();
        }
        // Blocks here handling messages until message 4 quits the looper.
        Looper.loop();

        synchronized (lock) {
            // Resetting the flags lets a later startRecording start a new thread.
            running = false;
            threadReady = false;
            handler = null;
        }

        // Graphic buffers are freed on this thread, after the loop has stopped.
        for (GraphicBufferHolder holder : graphicBuffers.values()) {
            holder.release();
        }
        graphicBuffers.clear();
        Log.i(TAG, "Encoder thread exiting");
    }

    void returnBuffer(FrameData frameData) {
        // Used for frames that are read but not delivered.
        bufferPool.add(frameData.buffer);
    }

    void deliverFrame(FrameData frameData) {
        ImageReaderCallback callback = SyncEGLImageReader.this.callback;
        if (callback != null) {
            callback.onReadData(frameData.timestamp,
                    frameData.buffer, mHeight, mWidth,
                    frameData.mirrored ? Rotation.NORMAL : Rotation.ROTATION_180);
        }
        if (FilterConstants.VOIP_PROFILE) {
            Log.d(TAG, "frame entire cost: " + (System.currentTimeMillis() - frameData.startTime));
        }
        // The buffer re-enters the pool right after the callback returns and may be refilled by
        // the next read, so the callback must be done with it before returning.
        bufferPool.add(frameData.buffer);
    }

    /**
     * Returns (0, null) when reflection fails and a non-null buffer with id 0 when the field is
     * missing; callers check the id.
     */
    public static Pair<Long, Object> createGraphicBuffer(int width, int height) {
        long directId = 0;

        Object buffer = null;
        try {
            Class<?> sfClass = Class.forName("android.view.GraphicBuffer");

            Method create = sfClass.getMethod("create", new Class[]{
                    int.class, int.class, int.class, int.class});

            // Invokes the static create(int, int, int, int) through reflection; the two trailing
            // constants are passed through unchanged.
            buffer = create.invoke(null, new Object[]{
                    width, height, 2, 3});

            // Scans all declared fields for mNativeObject and reads it as a Long native handle.
            Field[] fields = sfClass.getDeclaredFields();
            for (int i = 0; i < fields.length; ++i) {
                fields[i].setAccessible(true);
                String name = fields[i].getName();

                if ("mNativeObject".equals(name)) {
                    directId = (Long) fields[i].get(buffer);
                }
            }
            Log.d(TAG, "graphicBuffer : " + buffer);
        } catch (Throwable e) {
            Log.e(TAG, "can't create GraphicBuffer using Reflection", e);
        }
        return new Pair<>(directId, buffer);
    }


    static class FrameData {
        ByteBuffer buffer;
        long timestamp;
        boolean mirrored;
        long startTime;
    }

    private static class ReaderHandler extends Handler {
        /**
         * A weak reference so queued messages do not keep the reader alive.
         */
        private WeakReference<SyncEGLImageReader> readerRef;

        public ReaderHandler(SyncEGLImageReader reader) {
            readerRef = new WeakReference<>(reader);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;

            SyncEGLImageReader reader = readerRef.get();
            // Once the reader has been collected, remaining messages are ignored.
            if (reader == null) {
                Log.w(TAG, "reader is null");
                return;
            }

            switch (what) {
                case MSG_DELIVER_FRAME:
                    reader.deliverFrame((FrameData) obj);
                    break;
                case 3:
                    reader.returnBuffer((FrameData) obj);
                    break;
                case 4:
                    // Quitting the looper ends Looper.loop in run, which then tears down.
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                case MSG_FLUSH:
                    reader.flush();
                    break;
                default:
                    // Any message code not listed fails loudly on the reader thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    void flush() {
    }
}
