/*
 * Puts two filter groups into one chain: the first group's filters, then the second's. Both groups
 * get the same face-detection results. Lifecycle calls are passed to each group before or after
 * the base class as each method requires. The merged list is rebuilt only when either group
 * returns a different list object.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import com.lemon.faceu.openglfilter.detect.CvFace;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;

import java.util.ArrayList;
import java.util.List;

// 将两个filterGroup合并
public class GPUImageMergeGroup extends GPUImageFilterGroupBase{

    GPUImageFilterGroupBase firstGroup;
    GPUImageFilterGroupBase secondGroup;
    List<GPUImageFilter> lastFirstFilters;
    List<GPUImageFilter> lastSecondFilters;
    List<GPUImageFilter> mergedFilters;

    public GPUImageMergeGroup(GPUImageFilterGroupBase first, GPUImageFilterGroupBase second) {
        firstGroup = first;
        secondGroup = second;
    }

    @Override
    public List<GPUImageFilter> getFilters() {
        List<GPUImageFilter> firstFilters = firstGroup.getFilters();
        List<GPUImageFilter> secondFilters = secondGroup.getFilters();
        // Compared by reference; a group that changes its list in place without returning a new
        // one leaves the cached merge as it is.
        if (firstFilters != lastFirstFilters || secondFilters != lastSecondFilters) {
            mergedFilters = new ArrayList<>();
            // Entries are copied as-is, so a nested group is added as one filter and is not
            // expanded.
            for (int i=0; i < firstFilters.size(); i++) {
                mergedFilters.add(firstFilters.get(i));
            }
            for (int i=0; i < secondFilters.size(); i++) {
                mergedFilters.add(secondFilters.get(i));
            }
            lastFirstFilters = firstFilters;
            lastSecondFilters = secondFilters;
            int nCnt = 0;
            for (GPUImageFilter filter : mergedFilters) {
                // Newly seen filters are initialized here and given the current output width and
                // height.
                if (!filter.isInitialized()) {
                    filter.init();
                    filter.onOutputSizeChanged(outputWidth, outputHeight);
                }
                // Parity runs across the whole merged list, so the second group's first filter
                // continues the count from the end of the first group.
                filter.setOddPosition((nCnt & 0x01) == 0x01);
                nCnt++;
            }
        }
        return mergedFilters;
    }

    @Override
    public void onInit() {
        // Both child groups are initialized before the base class.
        firstGroup.init();
        secondGroup.init();

        super.onInit();
    }

    @Override
    public void onDestroy() {
        firstGroup.destroy();
        secondGroup.destroy();
        super.onDestroy();
    }

    @Override
    public void releaseNoGLESRes() {
        firstGroup.releaseNoGLESRes();
        secondGroup.releaseNoGLESRes();
        super.releaseNoGLESRes();
    }

    @Override
    public void onPause() {
        super.onPause();
        firstGroup.onPause();
        secondGroup.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        firstGroup.onResume();
        secondGroup.onResume();
    }

    @Override
    public CvFace[] setFaceDetResult(int len, CvFace[] detectFaceArray, int dataWidth, int dataHeight) {
        // Both groups get the same count and the same full array, and the array is returned
        // unchanged.
        firstGroup.setFaceDetResult(len, detectFaceArray, dataWidth, dataHeight);
        secondGroup.setFaceDetResult(len, detectFaceArray, dataWidth, dataHeight);

        return detectFaceArray;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        firstGroup.onRelease();
        secondGroup.onRelease();
    }

    @Override
    public void onOutputSizeChanged(int w, int h) {

        firstGroup.onOutputSizeChanged(w, h);
        secondGroup.onOutputSizeChanged(w, h);

        super.onOutputSizeChanged(w, h);
    }

    @Override
    public void addFilter(GPUImageFilter filter) {
        // Always throws; the filters come only from the two groups.
        throw new RuntimeException("this method should not been call!");
    }
}
