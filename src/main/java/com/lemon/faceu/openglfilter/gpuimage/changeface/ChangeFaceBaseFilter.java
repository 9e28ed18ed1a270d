/*
 * Filter base that adds a face-detected flag and a face index, starting at false and -1, which
 * subclasses can set and callers read through the getters.
 */
package com.lemon.faceu.openglfilter.gpuimage.changeface;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;

public class ChangeFaceBaseFilter extends GPUImageFilterE {

    protected boolean faceDetected = false;

    protected int faceIndex = -1;

    public ChangeFaceBaseFilter(String dir, String vertexShader, String fragmentShader) {
        super(dir, vertexShader, fragmentShader);
    }

    public ChangeFaceBaseFilter(String dir, String fragmentShader) {
        super(dir, fragmentShader);
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }

    public int getFaceIndex() {
        return faceIndex;
    }
}
