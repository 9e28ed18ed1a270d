/*
 * Runs a shader filter whose effect files are named at construction and loaded from a zip path.
 * Each frame it sets the shader's "disableEffect" uniform from face-detection state. The
 * constructor records every effect name and then loads them. onInit looks up the uniform.
 * setTriggerType arms a trigger. onPreDraw writes 2 when faceCount is -1, 1 when the armed
 * trigger's face action is seen, and 0 otherwise.
 */
package com.lemon.faceu.openglfilter.gpuimage.envfilter;

import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.sdk.utils.Log;
import com.lemon.faceu.sdk.utils.MiscUtils;

import java.util.ArrayList;

public class EnvFilterNet extends GPUImageFilterE {
    static final String TAG = "EnvFilterNet";

    /**
     * Stays -1 until onInit finds the uniform, and stays -1 if the shader has none; while it is
     * -1, onPreDraw writes nothing.
     */
    int disableEffectLocation;
    public boolean triggerActive; // 标记目前特效状态（启用、禁用）。用于触发特效
    public int triggerType; // 标记触发特效事件类型

    public EnvFilterNet(String zipPath, String vertexShader, String fragShader, String[] effectFiles) {
        super(zipPath, vertexShader, fragShader);
        triggerActive = false;
        triggerType = -1;
        disableEffectLocation = -1;

        // A null or empty path only logs a warning, and construction goes on.
        if (MiscUtils.isNilOrNull(zipPath)) {
            Log.w(TAG, "unzip path is null or nil");
        }

        if (null != effectFiles) {
            for (int i = 0; i < effectFiles.length; i++) {
                addEffectName(effectFiles[i]);
            }
        }

        // Runs only after every name is added, so it sees the complete list.
        loadEffectFiles();
    }

    /**
     * Supplies a pass-through vertex shader that copies the position and the xy of the texture
     * coordinate.
     */
    public EnvFilterNet (String zipPath, String fragShader, String[] effectFiles) {
        this(zipPath,
            "attribute vec4 position;\n" +
                     "attribute vec4 inputTextureCoordinate;\n" +
                     " \n" +
                     "varying vec2 textureCoordinate;\n" +
                     " \n" +
                     "void main()\n" +
                     "{\n" +
                     "    gl_Position = position;\n" +
                     "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                     "}",
             fragShader,
             effectFiles);
    }

    void addEffectName(String effectFile) {
        // The list is created on first use, and duplicate names are kept.
        if (null == effectFileNames) {
            effectFileNames = new ArrayList<>();
        }
        effectFileNames.add(effectFile);
    }

    public void setTriggerType(int type) {
        // Nothing in this class sets triggerActive back to false.
        triggerActive = true;
        triggerType = type;
    }

    @Override
    public void onInit() {
        super.onInit();

        disableEffectLocation = GLES20.glGetUniformLocation(getProgram(), "disableEffect");
    }

    @Override
    protected void onPreDraw(int faceCount) {
        super.onPreDraw(faceCount);

        // 2: 无人脸, 1: 触发, 0: 未触发
        if (-1 != disableEffectLocation) {
            if (-1 == faceCount) {
                setInteger(disableEffectLocation, 2);
            } else if (triggerActive && isTriggerActive()) {
                setInteger(disableEffectLocation, 1);
            } else {
                setInteger(disableEffectLocation, 0);
            }
        }
    }

    boolean isTriggerActive() {
        // Type 0 fires on an open mouth, 1 on a head shake and 5 on a blink; any other type,
        // including the default -1, never fires.
        if (
                (0 == this.triggerType && faceState.isMouthOpen()) // 张嘴
                        || (1 == this.triggerType && faceState.isHeadShaking()) // 摇头
                        || (5 == this.triggerType && faceState.isBlink()) // 眨眼
                ) {
            return true;
        } else {
            return false;
        }
    }
}
