/*
 * Wraps one GL program built from a vertex and a fragment shader that sample a single input
 * texture; the no-argument constructor uses pass-through shaders that copy the texture unchanged.
 * init builds the program through OpenGlUtils.loadProgram, looks up the inputImageTexture uniform
 * and only then marks the filter initialised, while destroy clears the flag, deletes the program
 * and then runs the onDestroy hook. Subclasses override onInit, onDraw and onDestroy and call the
 * base versions so the program and texture unit 0 stay set up. Every GL call here needs a current
 * GL context on the calling thread.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;

/**
 * GL滤镜基类：一个由顶点/片段着色器链接成的GL程序，输入纹理绑定到inputImageTexture
 */
public class GPUImageFilter {
    /**
     * Passes each vertex position through unchanged and forwards the xy of the texture coordinate
     * to the fragment stage.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + " \n"
            + "varying vec2 textureCoordinate;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Samples inputImageTexture at the interpolated coordinate, so each output pixel equals the
     * input pixel.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + " \n"
            + "uniform sampler2D inputImageTexture;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    protected String vertexShader;
    protected String fragmentShader;
    /**
     * GL program name, 0 when compiling or linking failed, since loadProgram reports failure that
     * way.
     */
    protected int program;
    protected int inputImageTextureLocation;
    protected int outputWidth;
    protected int outputHeight;
    /**
     * Stored by setOddPosition for subclasses; nothing in this class reads it.
     */
    protected boolean oddPosition;
    private boolean initialized;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * initialized turns true only after onInit returns, so an onInit that throws leaves the filter
     * marked uninitialised.
     */
    public void init() {
        onInit();
        initialized = true;
    }

    public void onInit() {
        program = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        inputImageTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The onDestroy hook runs after the program is already deleted, so subclasses must not use the
     * program there.
     */
    public void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * 释放非GL资源
     */
    public void releaseNoGLESRes() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRelease() {
    }

    /**
     * Only records the size; groups and subclasses override this to pass it on or react to it.
     */
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * 在滤镜链中是否处于奇数位置
     */
    public void setOddPosition(boolean oddPosition) {
        this.oddPosition = oddPosition;
    }

    public int getProgram() {
        return program;
    }

    /**
     * 启用程序并把textureId绑定为inputImageTexture；子类在此之后设置自己的uniform
     */
    protected void onDraw(int textureId) {
        // Texture unit 0 is kept for the input frame; GPUImageFilterE binds its extra images from
        // unit 1 upward.
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputImageTextureLocation, 0);
    }

    /**
     * Sets the uniform on whichever program is current, so it only takes effect after onDraw has
     * called glUseProgram.
     */
    public void setInteger(int location, int value) {
        GLES20.glUniform1i(location, value);
    }

    public void setPoint(int location, PointF point) {
        GLES20.glUniform2f(location, point.x, point.y);
    }
}
