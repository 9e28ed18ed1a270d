/*
 * Describes a filter: subclasses must supply a type, while resource directory and label default to
 * null and an empty string.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

/**
 * 滤镜描述信息
 */
public abstract class FilterBaseInfo {

    public abstract int getType();

    public String getResourceDir() {
        return null;
    }

    public String getLabel() {
        return "";
    }
}
