/*
 * Description of a dynamic sticker. getResourceDir returns stickerDir, and getType returns the
 * per-instance typeCode.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import java.util.ArrayList;
import java.util.List;

import com.lemon.faceu.openglfilter.gpuimage.base.FilterBaseInfo;

public class DynamicStickerData extends FilterBaseInfo {
    public String fileName;
    public String stickerDir;
    public boolean visible;
    public int typeCode;

    /**
     * Starts as an empty list, never null.
     */
    public List<DynamicStickerItem> items = new ArrayList<>();

    @Override
    public String getResourceDir() {
        return stickerDir;
    }

    @Override
    public int getType() {
        return typeCode;
    }
}
