/*
 * Base for filters that hold other filters: subclasses supply the child list and how to add to it,
 * and setFaceDetResult pushes detection results down the tree. It walks getFilters, hands the
 * results to each face filter, recurses into nested groups, and skips every other filter.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import com.lemon.faceu.openglfilter.detect.CvFace;

import java.util.List;

/**
 * 滤镜组基类
 */
public abstract class GPUImageFilterGroupBase extends GPUImageFilter {

    public interface IGroupStateChanged {
    }

    protected IGroupStateChanged groupStateChanged;

    public abstract List<GPUImageFilter> getFilters();

    public abstract void addFilter(GPUImageFilter filter);

    /**
     * 把人脸检测结果交给组内的人脸滤镜与子组
     */
    public CvFace[] setFaceDetResult(int faceCount, CvFace[] faces, int dataWidth, int dataHeight) {
        for (GPUImageFilter filter : getFilters()) {
            if (filter instanceof GPUImageFilterE) {
                ((GPUImageFilterE) filter).setFaceDetResult(faceCount, faces, dataWidth, dataHeight);
            } else if (filter instanceof GPUImageFilterGroupBase) {
                ((GPUImageFilterGroupBase) filter).setFaceDetResult(faceCount, faces, dataWidth, dataHeight);
            }
        }
        // Returns the same array it received; nothing here changes it.
        return faces;
    }

    public void setGroupStateChangedListener(IGroupStateChanged cb) {
        groupStateChanged = cb;
    }
}
