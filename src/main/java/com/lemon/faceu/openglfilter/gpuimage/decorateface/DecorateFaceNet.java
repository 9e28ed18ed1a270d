/*
 * Filter that feeds face landmark positions to its shader as uniforms. The constructor registers
 * and loads the image resources listed in the info object. onInit looks up one uniform per
 * landmark, and onDrawBegin sets each uniform every frame from face detection. onInit must run
 * before any draw, because locationHandles stays null until it does.
 */
package com.lemon.faceu.openglfilter.gpuimage.decorateface;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;

public class DecorateFaceNet extends GPUImageFilterE {

    DecorateFaceInfo faceInfo;

    String dirPath;
    PointF defaultPoint = new PointF(0, 0);

    int[] locationHandles;

    public DecorateFaceNet(String userImgPath, String maskImgPath, DecorateFaceInfo info) {
        super(userImgPath,
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}", maskImgPath);
        faceInfo = info;
        dirPath = userImgPath;

        // Each resList entry is joined to the user image directory, so "a.png" becomes userImgPath
        // + "/a.png".
        for (int i = 0; i < faceInfo.resList.length; i++) {
            addResourcePath(dirPath + "/" + faceInfo.resList[i]);
        }

        // Runs only after every path has been added, so all listed resources load together.
        loadResources();
    }

    @Override
    public void onInit() {
        super.onInit();

        // The array size is fixed from the landmark count at init, and onDrawBegin loops over this
        // length.
        locationHandles = new int[faceInfo.landmarks.size()];
        for (int i = 0; i < faceInfo.landmarks.size(); i++) {
            // Uniform names follow the landmark order: landmark 2 maps to "location2".
            locationHandles[i] = GLES20.glGetUniformLocation(getProgram(), "location" + i);
        }
    }

    @Override
    protected void onDrawBegin(int textureId) {
        super.onDrawBegin(textureId);

        for (int i = 0; i < locationHandles.length; i++) {
            DecorateFaceInfo.DecorateFaceLandmark landmark = faceInfo.landmarks.get(i);

            // Faces that were not detected fall back to the origin point
            if (landmark.faceIndex >= faceDetectResult.faceCount) {
                setPoint(locationHandles[i], defaultPoint);
            } else {
                setFacePoint(locationHandles[i], landmark.faceIndex, landmark.pointIndex);
            }
        }
    }


}
