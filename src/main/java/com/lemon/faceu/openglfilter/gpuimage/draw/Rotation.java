/*
 * Lists the four quarter-turn orientations a read frame can carry.
 */
package com.lemon.faceu.openglfilter.gpuimage.draw;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
