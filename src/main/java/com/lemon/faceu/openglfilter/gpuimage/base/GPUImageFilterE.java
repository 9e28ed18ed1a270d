/*
 * Extends the single-texture filter with extra images and face data. Image paths are queued with
 * addResourcePath or built from effectFileNames by loadEffectFiles, decoded to bitmaps by
 * loadResources, and uploaded as textures in onInit, so loading has to happen before init. The
 * i-th image is bound to texture unit i+1 and to the sampler uniform inputImageTexture(i+2).
 * Detection results arrive through setFaceDetResult, which also updates FaceState from the first
 * face. Each onDraw binds the images, then calls onPreDraw and onDrawBegin for subclasses to set
 * their own uniforms. onDestroy frees the GL textures, while releaseNoGLESRes recycles the bitmaps
 * and forgets the paths.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.os.SystemClock;

import com.lemon.faceu.openglfilter.detect.CvFace;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸滤镜基类：资源图片作为inputImageTexture2、3…传入着色器，
 * 人脸检测结果经GPUImageFilterGroupBase.setFaceDetResult送入，关键点以纹理坐标设为uniform
 */
public class GPUImageFilterE extends GPUImageFilter {
    protected String resDir;
    protected List<String> effectFileNames;
    /**
     * Holds references to the latest detection arrays as passed in, not copies, and is read by
     * subclasses while drawing.
     */
    protected final FaceDetectResult faceDetectResult = new FaceDetectResult();
    protected final FaceState faceState = new FaceState();

    private final List<String> resourcePaths = new ArrayList<>();
    private final List<Bitmap> resources = new ArrayList<>();
    /**
     * Start as empty arrays so onDraw and onDestroy work before onInit has run.
     */
    private int[] resourceTextures = new int[0];
    private int[] resourceLocations = new int[0];

    public GPUImageFilterE(String resDir, String fragmentShader) {
        this(resDir, NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public GPUImageFilterE(String resDir, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.resDir = resDir;
    }

    public void addResourcePath(String path) {
        resourcePaths.add(path);
    }

    /**
     * 解码尚未加载的资源图片
     */
    public void loadResources() {
        // Starts at the number already decoded, so a repeated call only decodes paths added since;
        // a file that fails to decode leaves a null entry, which loadTexture later turns into
        // texture 0.
        for (int i = resources.size(); i < resourcePaths.size(); i++) {
            resources.add(BitmapFactory.decodeFile(resourcePaths.get(i)));
        }
    }

    /**
     * 特效文件位于资源目录下，作为资源图片加载
     */
    public void loadEffectFiles() {
        // No effect files set: nothing is queued or decoded.
        if (effectFileNames == null) {
            return;
        }
        for (String name : effectFileNames) {
            // Paths are appended, so calling loadEffectFiles twice queues and decodes the same
            // files twice.
            addResourcePath(resDir + "/" + name);
        }
        loadResources();
    }

    @Override
    public void onInit() {
        super.onInit();
        resourceTextures = new int[resources.size()];
        resourceLocations = new int[resources.size()];
        for (int i = 0; i < resources.size(); i++) {
            resourceTextures[i] = OpenGlUtils.loadTexture(resources.get(i));
            // Example: the first image (i=0) goes to inputImageTexture2 and the second to
            // inputImageTexture3, matching units 1 and 2 set in onDraw.
            resourceLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
    }

    @Override
    protected void onDraw(int textureId) {
        super.onDraw(textureId);
        // Units start at GL_TEXTURE1 because unit 0 holds the input frame bound by the base
        // onDraw; for i=1 the image uses unit 2 and its sampler is set to 2.
        for (int i = 0; i < resourceTextures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, resourceTextures[i]);
            GLES20.glUniform1i(resourceLocations[i], i + 1);
        }
        // -1: 无人脸
        onPreDraw(faceDetectResult.faceCount > 0 ? faceDetectResult.faceCount : -1);
        // Runs after every sampler is bound, so subclasses can set their remaining uniforms here.
        onDrawBegin(textureId);
    }

    protected void onPreDraw(int faceCount) {
    }

    protected void onDrawBegin(int textureId) {
    }

    @Override
    public void onDestroy() {
        // Resetting the array keeps a later onDraw from binding deleted textures; the bitmaps stay
        // until releaseNoGLESRes.
        GLES20.glDeleteTextures(resourceTextures.length, resourceTextures, 0);
        resourceTextures = new int[0];
        super.onDestroy();
    }

    @Override
    public void releaseNoGLESRes() {
        // Both lists are cleared after recycling, so a later loadResources starts from nothing and
        // onInit uploads no images until paths are added again.
        for (Bitmap bitmap : resources) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        resources.clear();
        resourcePaths.clear();
        super.releaseNoGLESRes();
    }

    /**
     * 人脸检测结果：faces中前faceCount个有效，关键点坐标以width*height的检测图像为准
     */
    public void setFaceDetResult(int faceCount, CvFace[] faces, int width, int height) {
        // Only faces[0] feeds FaceState; with faceCount of 0 or less the state is reset and faces
        // is never indexed, so it may be null.
        faceDetectResult.faceCount = faceCount;
        faceDetectResult.faces = faces;
        faceDetectResult.width = width;
        faceDetectResult.height = height;
        faceState.update(faceCount > 0 ? faces[0] : null);
    }

    public void setFacePoint(int location, int faceIndex, int pointIndex) {
        // Turns the detector's pixel position into texture coordinates by dividing by the
        // detection image size, e.g. x=360 in a 720-wide image gives 0.5; faceIndex must be below
        // faceCount and the program must be in use.
        PointF point = faceDetectResult.faces[faceIndex].getFacePoints()[pointIndex];
        GLES20.glUniform2f(location, point.x / faceDetectResult.width, point.y / faceDetectResult.height);
    }

    public void setFacePointUniform(int location, int faceIndex, int pointIndex) {
        setFacePoint(location, faceIndex, pointIndex);
    }

    public static class FaceDetectResult {
        public int faceCount;
        public CvFace[] faces;
        public int width;
        public int height;
    }

    /**
     * 第一张人脸的动作：张嘴、眨眼取自CvFace；摇头为一秒内鼻尖相对脸部中线左右换向
     */
    public static class FaceState {
        /**
         * Actions of the first face, recomputed on each update; lastYaw is the last yaw beyond
         * ±0.1 and lastTurnTime the uptime in ms of the last side change.
         */
        boolean mouthOpen;
        boolean blink;
        boolean headShaking;
        float lastYaw;
        long lastTurnTime;

        void update(CvFace face) {
            // No face: all three actions clear, but lastYaw and lastTurnTime are kept, so a face
            // that reappears is compared with its old side.
            if (face == null) {
                mouthOpen = blink = headShaking = false;
                return;
            }
            mouthOpen = face.isMouthOpen();
            blink = face.isBlink();
            PointF[] p = face.getFacePoints();
            // 鼻尖(46)相对左右脸颊(0、32)中点的偏移，按脸宽归一
            float yaw = (p[46].x - (p[0].x + p[32].x) / 2) / Math.max(1f, Math.abs(p[32].x - p[0].x));
            long now = SystemClock.uptimeMillis();
            // Yaw within ±0.1 counts as facing forward and is ignored, so small jitter neither
            // flips sides nor updates lastYaw.
            if (Math.abs(yaw) > 0.1f) {
                // A sign change means the head crossed sides; lastYaw starts at 0, so the first
                // turn is no crossing, and crossings at 5000 and 5600 ms set shaking while a first
                // crossing after a long pause does not.
                if (yaw * lastYaw < 0) {
                    headShaking = now - lastTurnTime < 1000;
                    lastTurnTime = now;
                }
                lastYaw = yaw;
            }
            // Shaking expires once more than 1000 ms pass without a crossing, even while the head
            // stays turned.
            if (now - lastTurnTime > 1000) {
                headShaking = false;
            }
        }

        public boolean isMouthOpen() {
            return mouthOpen;
        }

        public boolean isBlink() {
            return blink;
        }

        public boolean isHeadShaking() {
            return headShaking;
        }
    }
}
