/*
 * Public-field description of a change-face effect. FilterBaseInfo reads its resource directory
 * from resourceDir, and its type is always the constant 1, whatever the fields hold.
 */
package com.lemon.faceu.openglfilter.gpuimage.changeface;

import com.lemon.faceu.openglfilter.gpuimage.base.FilterBaseInfo;

public class ChangeFaceInfo extends FilterBaseInfo {
    public String resourceDir;
    public String fileName;
    public String[] resList;
    public String sourcePath;
    public boolean flipped;
    public float[] offsets;

    public int layoutMode;

    @Override
    public String getResourceDir(){
        return resourceDir;
    }

    @Override
    public int getType() {
        return 1;
    }
}
