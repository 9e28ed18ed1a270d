package com.lemon.faceu.openglfilter.gpuimage.dstickers;

/**
 * 动态贴纸中的一项
 */
public class DynamicStickerItem {
}
