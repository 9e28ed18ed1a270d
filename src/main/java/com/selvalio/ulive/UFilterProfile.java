/*
 * Holds the single preprocessing choice between CPU and GPU filtering and defaults to GPU;
 * RenderingMode and FilterMode only group int constants.
 */
package com.selvalio.ulive;

/**
 * Video 预处理Filter配置
 */
public class UFilterProfile {

    /**
     * 渲染模式选择
     */
    public final class RenderingMode {
        public static final int GPU = 0x1;
    }

    /**
     * Filter预处理模式选择，默认使用GPU
     */
    public final class FilterMode {
        public static final int CPU = 0x0;
        public static final int GPU = 0x1;
    }

    private int filterMode;

    public UFilterProfile() {
        this.filterMode = FilterMode.GPU;
    }

    /**
     * 视频: 选择CPU或GPU预处理 仅对视频流有效
     * @param filterMode
     *         CPU预处理或GPU预处理
     */
    public UFilterProfile mode(int filterMode) {
        // Any int is stored; values other than FilterMode.CPU or FilterMode.GPU are not rejected.
        this.filterMode = filterMode;
        return this;
    }

    /**
     * @return the filterMode
     */
    public int getFilterMode() {
        return filterMode;
    }

    @Override
    public String toString() {
        return "UFilterProfile{" + "filterMode=" + filterMode + '}';
    }
}
