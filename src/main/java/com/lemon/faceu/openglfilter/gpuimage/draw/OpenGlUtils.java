/*
 * Static GL ES 2.0 helpers for filters: compiling and linking programs, uploading bitmaps as
 * textures, attaching a texture to a framebuffer and reading the current EGL context handle.
 * Shader compile and program link failures are logged with the driver's info log and reported as 0
 * rather than thrown, so callers must check for 0. Textures made here all get linear filtering and
 * clamp-to-edge wrapping. bindTextureToFrameBuffer and loadTexture leave texture binding 0 behind,
 * and every call needs a current GL context.
 */
package com.lemon.faceu.openglfilter.gpuimage.draw;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.lemon.faceu.sdk.utils.Log;

public final class OpenGlUtils {
    static final String TAG = "OpenGlUtils";

    private OpenGlUtils() {}

    /**
     * Unlike the other helpers, leaves the texture bound.
     */
    public static void bindTexture(int target, int textureId) {
        GLES20.glBindTexture(target, textureId);
    }

    /**
     * 为纹理分配width*height的RGBA存储，并挂到帧缓冲的颜色附件上
     */
    public static void bindTextureToFrameBuffer(int frameBufferId, int textureId, int width, int height) {
        // Null pixel data only allocates storage; the texture must have a size before it can be
        // attached as a colour target.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        setTextureParameters();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        // Unbinding both afterwards keeps later draws and texture calls from landing on these
        // objects by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * 当前线程EGLContext的句柄，无上下文时为0
     */
    public static long getContextHandle() {
        return EGL14.eglGetCurrentContext().getNativeHandle();
    }

    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives 5.0; the products are computed in float before
     * the square root.
     */
    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * 编译并链接GL程序，失败返回0
     */
    public static int loadProgram(String vertexShader, String fragmentShader) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        // If either stage failed both are deleted; GL ignores a delete of shader 0, so the failed
        // one needs no special case.
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Attached shaders may be deleted right away; GL frees them with the program, so only the
        // program handle is kept.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link logs the info log and deletes the program so no half-built handle is
        // returned.
        if (status[0] == 0) {
            Log.e(TAG, "link program failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * 将图片上传为纹理，图片为空时返回0
     */
    public static int loadTexture(Bitmap bitmap) {
        // A null bitmap, such as a file that failed to decode, yields 0.
        if (bitmap == null) {
            return 0;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setTextureParameters();
        // GLUtils takes the pixel format and type from the bitmap itself.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }

    /**
     * Returns 0 on compile failure after logging the driver's message and deleting the shader.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile shader failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Acts on whatever texture is bound to GL_TEXTURE_2D, so callers bind first; clamp-to-edge
     * with no mipmaps also lets GLES 2.0 sample sizes that are not powers of two.
     */
    private static void setTextureParameters() {
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
