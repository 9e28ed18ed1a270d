/*
 * Draws detected facial landmarks as small red dots over the input image by passing 39 landmark
 * positions to a fragment shader as vec2 uniforms. The fragment shader keeps the input texel
 * unless the fragment lies within 0.0025 texture units of any landmark, in which case it outputs
 * opaque red. onInit looks up one uniform location per landmark and gathers the locations into
 * pointLocations. onDraw then either hands each location a landmark index through
 * setFacePointUniform or moves every point to (-1, -1). onInit must run before onDraw, because the
 * location fields and the array are only filled there.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import android.opengl.GLES20;

/**
 * getProgram, faceDetectResult and setFacePointUniform are used unqualified but not declared here,
 * so they come from the superclass chain. This class only supplies the two shaders and the
 * landmark uniforms.
 */
public class GPUImageDrawFace extends GPUImageFilterE {
    /**
     * Every landmark test compares distance in texture space, not pixels. For example, with
     * mg_nose_tip at (0.5, 0.5), the fragment at (0.5010, 0.5020) is sqrt(0.000001 + 0.000004) ≈
     * 0.00224 away, which is under 0.0025, so it turns red. On a 720 by 1280 texture, the dot
     * radius works out to about 1.8 pixels across and 3.2 pixels down, so the dots are not round
     * on non-square images. Every test writes the same colour, so overlapping dots and the order
     * of the tests do not change the result.
     */
    public static final String FRAGMENT_SHADER = "precision highp float;" +
            "varying highp vec2 textureCoordinate; " +
            " uniform sampler2D inputImageTexture; " +
            "uniform sampler2D inputImageTexture2; " +
            "uniform sampler2D inputImageTexture3; " +
            "uniform sampler2D inputImageTexture4; " +
            "uniform sampler2D inputImageTexture5; " +
            "uniform lowp vec2 mg_contour_chin; " +
            "uniform lowp vec2 mg_contour_left1; " +
            "uniform lowp vec2 mg_contour_left2; " +
            "uniform lowp vec2 mg_contour_left4; " +
            "uniform lowp vec2 mg_contour_left6; " +
            "uniform lowp vec2 mg_contour_left8; " +
            "uniform lowp vec2 mg_contour_right1; " +
            "uniform lowp vec2 mg_contour_right2; " +
            "uniform lowp vec2 mg_contour_right4; " +
            "uniform lowp vec2 mg_contour_right6; " +
            "uniform lowp vec2 mg_contour_right8; " +
            "uniform lowp vec2 mg_left_eye_bottom; " +
            "uniform lowp vec2 mg_left_eye_left_corner; " +
            "uniform lowp vec2 mg_left_eye_pupil; " +
            "uniform lowp vec2 mg_left_eye_right_corner; " +
            "uniform lowp vec2 mg_left_eye_top; " +
            "uniform lowp vec2 mg_left_eyebrow_left_corner; " +
            "uniform lowp vec2 mg_left_eyebrow_lower_middle; " +
            "uniform lowp vec2 mg_left_eyebrow_right_corner; " +
            "uniform lowp vec2 mg_left_eyebrow_upper_middle; " +
            "uniform lowp vec2 mg_mouth_left_corner; " +
            "uniform lowp vec2 mg_mouth_lower_lip_bottom; " +
            "uniform lowp vec2 mg_mouth_lower_lip_top; " +
            "uniform lowp vec2 mg_mouth_right_corner; " +
            "uniform lowp vec2 mg_mouth_upper_lip_bottom; " +
            "uniform lowp vec2 mg_mouth_upper_lip_top; " +
            "uniform lowp vec2 mg_nose_contour_lower_middle; " +
            "uniform lowp vec2 mg_nose_left; " +
            "uniform lowp vec2 mg_nose_right; " +
            "uniform lowp vec2 mg_nose_tip; " +
            "uniform lowp vec2 mg_right_eye_bottom; " +
            "uniform lowp vec2 mg_right_eye_left_corner; " +
            "uniform lowp vec2 mg_right_eye_pupil; " +
            "uniform lowp vec2 mg_right_eye_right_corner; " +
            "uniform lowp vec2 mg_right_eye_top; " +
            "uniform lowp vec2 mg_right_eyebrow_left_corner; " +
            "uniform lowp vec2 mg_right_eyebrow_lower_middle; " +
            "uniform lowp vec2 mg_right_eyebrow_right_corner; " +
            "uniform lowp vec2 mg_right_eyebrow_upper_middle; " +
            "uniform lowp float m_time; " +
            " void main(){" +
            "gl_FragColor = texture2D(inputImageTexture,textureCoordinate);" +
            "float dis = 0.0025; " +
            "if( distance(textureCoordinate,mg_contour_chin) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left1) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left2) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left4) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left6) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left8) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right1) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right2) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right4) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right6) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right8) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_pupil) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_upper_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_lower_lip_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_lower_lip_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_upper_lip_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_upper_lip_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_contour_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_left) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_right) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_tip) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_pupil) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_upper_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "}";

     /**
      * Holds the same 39 uniform locations as the named fields below, in declaration order. It
      * exists so the no-face branch of onDraw can reset them all in one loop. It is null until
      * onInit runs.
      */
     int[] pointLocations;
     /**
      * Each field holds the uniform location of the shader variable with the matching mg_ name. A
      * value of -1 means GL did not find that name as an active uniform.
      */
     int contourChinLocation;
     int contourLeft1Location;
     int contourLeft2Location;
     int contourLeft4Location;
     int contourLeft6Location;
     int contourLeft8Location;
     int contourRight1Location;
     int contourRight2Location;
     int contourRight4Location;
     int contourRight6Location;
     int contourRight8Location;
     int leftEyeBottomLocation;
     int leftEyeLeftCornerLocation;
     int leftEyePupilLocation;
     int leftEyeRightCornerLocation;
     int leftEyeTopLocation;
     int leftEyebrowLeftCornerLocation;
     int leftEyebrowLowerMiddleLocation;
     int leftEyebrowRightCornerLocation;
     int leftEyebrowUpperMiddleLocation;
     int mouthLeftCornerLocation;
     int mouthLowerLipBottomLocation;
     int mouthLowerLipTopLocation;
     int mouthRightCornerLocation;
     int mouthUpperLipBottomLocation;
     int mouthUpperLipTopLocation;
     int noseContourLowerMiddleLocation;
     int noseLeftLocation;
     int noseRightLocation;
     int noseTipLocation;
     int rightEyeBottomLocation;
     int rightEyeLeftCornerLocation;
     int rightEyePupilLocation;
     int rightEyeRightCornerLocation;
     int rightEyeTopLocation;
     int rightEyebrowLeftCornerLocation;
     int rightEyebrowLowerMiddleLocation;
     int rightEyebrowRightCornerLocation;
     int rightEyebrowUpperMiddleLocation;

    /**
     * The vertex shader writes position unchanged to gl_Position and forwards only the xy of
     * inputTextureCoordinate. It applies no matrix, so the vertices must already be in clip space
     * and the texture coordinates already oriented.
     */
    public GPUImageDrawFace() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                FRAGMENT_SHADER);
    }


    /**
     * glGetUniformLocation returns -1 for a name that is not an active uniform, and glUniform2f on
     * location -1 is ignored without an error. A misspelled name below therefore fails silently:
     * that landmark just never gets drawn.
     */
    @Override
    public void onInit(){
        // Runs first because every lookup below reads getProgram(), so the locations come from
        // whatever program the superclass holds after its own init.
        super.onInit();
        // Each string must match the uniform name in FRAGMENT_SHADER exactly. Renaming a uniform
        // in one place but not the other turns its location into -1.
        contourChinLocation = GLES20.glGetUniformLocation(getProgram(), "mg_contour_chin");
        contourLeft1Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left1");
        contourLeft2Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left2");
        contourLeft4Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left4");
        contourLeft6Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left6");
        contourLeft8Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left8");
        contourRight1Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right1");
        contourRight2Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right2");
        contourRight4Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right4");
        contourRight6Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right6");
        contourRight8Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right8");
        leftEyeBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_bottom");
        leftEyeLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_left_corner");
        leftEyePupilLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_pupil");
        leftEyeRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_right_corner");
        leftEyeTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_top");
        leftEyebrowLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_left_corner");
        leftEyebrowLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_lower_middle");
        leftEyebrowRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_right_corner");
        leftEyebrowUpperMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_upper_middle");
        mouthLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_left_corner");
        mouthLowerLipBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_lower_lip_bottom");
        mouthLowerLipTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_lower_lip_top");
        mouthRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_right_corner");
        mouthUpperLipBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_upper_lip_bottom");
        mouthUpperLipTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_upper_lip_top");
        noseContourLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_contour_lower_middle");
        noseLeftLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_left");
        noseRightLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_right");
        noseTipLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_tip");
        rightEyeBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_bottom");
        rightEyeLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_left_corner");
        rightEyePupilLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_pupil");
        rightEyeRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_right_corner");
        rightEyeTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_top");
        rightEyebrowLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_left_corner");
        rightEyebrowLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_lower_middle");
        rightEyebrowRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_right_corner");
        rightEyebrowUpperMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_upper_middle");
        // If a landmark is added or removed, it has to be added or removed here as well as in the
        // fields. Otherwise the no-face branch of onDraw will leave that point at its last
        // position, and a stale dot may stay on screen.
        pointLocations = new int[]{contourChinLocation, contourLeft1Location, contourLeft2Location, contourLeft4Location,
                contourLeft6Location, contourLeft8Location, contourRight1Location, contourRight2Location,
                contourRight4Location, contourRight6Location, contourRight8Location, leftEyeBottomLocation,
                leftEyeLeftCornerLocation, leftEyePupilLocation, leftEyeRightCornerLocation, leftEyeTopLocation,
                leftEyebrowLeftCornerLocation, leftEyebrowLowerMiddleLocation, leftEyebrowRightCornerLocation,
                leftEyebrowUpperMiddleLocation, mouthLeftCornerLocation, mouthLowerLipBottomLocation,
                mouthLowerLipTopLocation, mouthRightCornerLocation, mouthUpperLipBottomLocation,
                mouthUpperLipTopLocation, noseContourLowerMiddleLocation, noseLeftLocation, noseRightLocation,
                noseTipLocation, rightEyeBottomLocation, rightEyeLeftCornerLocation, rightEyePupilLocation,
                rightEyeRightCornerLocation, rightEyeTopLocation, rightEyebrowLeftCornerLocation,
                rightEyebrowLowerMiddleLocation, rightEyebrowRightCornerLocation, rightEyebrowUpperMiddleLocation};

    }

    /**
     * glUniform calls write to the program currently in use, so the calls below assume this
     * filter's program is the active one whenever onDraw runs.
     */
    @Override
    protected void onDraw(int i) {
      // The uniform values set after this call persist in the program until they are overwritten,
      // so each frame carries forward whatever the previous onDraw left.
      super.onDraw(i);
        // face point uniforms follow the first face while one is detected and move outside the texture otherwise; the last argument is the landmark index
        if (faceDetectResult.faceCount > 0) {
            // Every call passes 0 as its middle argument, plus a distinct index per landmark. The
            // left contour indices climb 0, 2, 5, 8, 11 from left1 to left8, while the right
            // contour indices fall 32, 30, 26, 23, 21 from right1 to right8, with the chin at 16
            // between the two runs. The largest index passed anywhere in this block is 102.
            setFacePointUniform(contourChinLocation,0, 16);
            setFacePointUniform(contourLeft1Location, 0, 0);
            setFacePointUniform(contourLeft2Location, 0, 2);
            setFacePointUniform(contourLeft4Location, 0, 5);
            setFacePointUniform(contourLeft6Location, 0, 8);
            setFacePointUniform(contourLeft8Location, 0, 11);
            setFacePointUniform(contourRight1Location, 0, 32);
            setFacePointUniform(contourRight2Location, 0, 30);
            setFacePointUniform(contourRight4Location, 0, 26);
            setFacePointUniform(contourRight6Location, 0, 23);
            setFacePointUniform(contourRight8Location, 0, 21);
            // The two eyes use parallel index sets: the left eye has corners 52 and 55 and top,
            // bottom and pupil at 72, 73 and 74. The right eye has corners 58 and 61, which are 6
            // higher, and top, bottom and pupil at 75, 76 and 77, which are 3 higher. The shader
            // order is bottom, left corner, pupil, right corner, top, so the indices here do not
            // run in sequence.
            setFacePointUniform(leftEyeBottomLocation, 0, 73);
            setFacePointUniform(leftEyeLeftCornerLocation, 0, 52);
            setFacePointUniform(leftEyePupilLocation, 0, 74);
            setFacePointUniform(leftEyeRightCornerLocation, 0, 55);
            setFacePointUniform(leftEyeTopLocation, 0, 72);
            // The eyebrow corners are 33 and 37 on the left and 38 and 42 on the right, with the
            // upper middles at 35 and 40. The lower middles, 65 and 70, come from a separate,
            // higher range.
            setFacePointUniform(leftEyebrowLeftCornerLocation, 0, 33);
            setFacePointUniform(leftEyebrowLowerMiddleLocation, 0, 65);
            setFacePointUniform(leftEyebrowRightCornerLocation, 0, 37);
            setFacePointUniform(leftEyebrowUpperMiddleLocation, 0, 35);
            // The mouth corners are 84 and 90. The outer lip points are 87 on top and 93 on the
            // bottom, and the inner points are 102 and 98, so upper_lip_bottom carries the largest
            // index in the whole set.
            setFacePointUniform(mouthLeftCornerLocation, 0, 84);
            setFacePointUniform(mouthLowerLipBottomLocation, 0, 93);
            setFacePointUniform(mouthLowerLipTopLocation, 0, 98);
            setFacePointUniform(mouthRightCornerLocation, 0, 90);
            setFacePointUniform(mouthUpperLipBottomLocation, 0, 102);
            setFacePointUniform(mouthUpperLipTopLocation, 0, 87);
            // The nose uses 46 for the tip, 49 for the lower middle and 82 and 83 for the two
            // sides. The side points come from the same high range as the mouth rather than next
            // to the tip.
            setFacePointUniform(noseContourLowerMiddleLocation, 0, 49);
            setFacePointUniform(noseLeftLocation, 0, 82);
            setFacePointUniform(noseRightLocation, 0, 83);
            setFacePointUniform(noseTipLocation, 0, 46);
            setFacePointUniform(rightEyeBottomLocation, 0, 76);
            setFacePointUniform(rightEyeLeftCornerLocation, 0, 58);
            setFacePointUniform(rightEyePupilLocation, 0, 77);
            setFacePointUniform(rightEyeRightCornerLocation, 0, 61);
            setFacePointUniform(rightEyeTopLocation, 0, 75);
            setFacePointUniform(rightEyebrowLeftCornerLocation, 0, 38);
            setFacePointUniform(rightEyebrowLowerMiddleLocation, 0, 70);
            setFacePointUniform(rightEyebrowRightCornerLocation, 0, 42);
            setFacePointUniform(rightEyebrowUpperMiddleLocation, 0, 40);

        } else {
            // With no face, every landmark is moved rather than left at its last value, so stale
            // dots from an earlier frame do not stay on screen.
            for (int location : pointLocations) {
                // For any texture coordinate in the 0 to 1 range, the closest point to (-1, -1) is
                // (0, 0), which is about 1.414 away. That is far above the 0.0025 threshold, so no
                // fragment turns red and the output equals the input texture.
                GLES20.glUniform2f(location, -1.0f, -1.0f);
            }
        }
    }
}
