/*
 * Joins two filter groups into one flat filter chain and gives each group its own face. getFilters
 * builds the chain from pre-filters, then the first group's filters, then the second group's, then
 * post-filters, expanding nested GPUImageFilterGroup entries. It rebuilds only when either child
 * returns a different list object. Filters seen for the first time are initialized at the current
 * output size, and alternating filters are marked odd. Lifecycle calls go to both child groups and
 * to the pre- and post-filter lists.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import com.lemon.faceu.openglfilter.detect.CvFace;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;

import java.util.ArrayList;
import java.util.List;

public class GPUImageCoupleGroup extends GPUImageFilterGroupBase {

    GPUImageFilterGroupBase firstGroup;
    GPUImageFilterGroupBase secondGroup;
    List<GPUImageFilter> lastFirstFilters;
    List<GPUImageFilter> lastSecondFilters;
    List<GPUImageFilter> mergedFilters;

    /**
     * Five-slot arrays reused on every call; only slot 0 is ever written, so each child sees at
     * most one face.
     */
    CvFace []firstFaces;
    CvFace []secondFaces;

    List<GPUImageFilter> preFilters;
    List<GPUImageFilter> postFilters;

    public GPUImageCoupleGroup(GPUImageFilterGroupBase first, GPUImageFilterGroupBase second) {
        firstGroup = first;
        secondGroup = second;
        firstFaces = new CvFace[5];
        secondFaces = new CvFace[5];
        preFilters = new ArrayList<>();
        postFilters = new ArrayList<>();
    }

    // 将filter group展开后加入dst
    void collectFilters(List<GPUImageFilter> src, List<GPUImageFilter> dst){
        // Expands only one level: a nested group adds its merged list after updateMergedFilters
        // refreshes it, and a null or empty list adds nothing.
        for (GPUImageFilter filter : src) {
            if (filter instanceof GPUImageFilterGroup) {
                GPUImageFilterGroup groupFilter = (GPUImageFilterGroup) filter;
                groupFilter.updateMergedFilters();
                List<GPUImageFilter> secondFilters = groupFilter.getMergedFilters();
                if (null != secondFilters && !secondFilters.isEmpty()) {
                    dst.addAll(secondFilters);
                }
            } else {
                dst.add(filter);
            }
        }
    }

    @Override
    public List<GPUImageFilter> getFilters() {
        List<GPUImageFilter> firstFilters = firstGroup.getFilters();
        List<GPUImageFilter> secondFilters = secondGroup.getFilters();
        // The check is by reference, so adding pre- or post-filters alone does not rebuild a chain
        // that already exists.
        if (firstFilters != lastFirstFilters || secondFilters != lastSecondFilters) {
            mergedFilters = new ArrayList<>();
            collectFilters(preFilters, mergedFilters);
            collectFilters(firstFilters, mergedFilters);
            collectFilters(secondFilters, mergedFilters);
            collectFilters(postFilters, mergedFilters);
            lastFirstFilters = firstFilters;
            lastSecondFilters = secondFilters;
            int nCnt = 0;
            for (GPUImageFilter filter : mergedFilters) {
                // Only filters not yet initialized get init and the group's current output size;
                // shared filters are not initialized twice.
                if (!filter.isInitialized()) {
                    filter.init();
                    filter.onOutputSizeChanged(outputWidth, outputHeight);
                }
                // Positions 0, 1, 2 give false, true, false.
                filter.setOddPosition((nCnt & 0x01) == 0x01);
                nCnt++;
            }
        }
        return mergedFilters;
    }

    @Override
    public void onInit() {
        // Both children are initialized before the pre- and post-filters, and the base class goes
        // last.
        firstGroup.init();
        secondGroup.init();

        for (int i=0; i < preFilters.size(); i++) {
            GPUImageFilter filter = preFilters.get(i);
            filter.init();
        }

        for (int i=0; i < postFilters.size(); i++) {
            GPUImageFilter filter = postFilters.get(i);
            filter.init();
        }
        super.onInit();
    }

    @Override
    public void onDestroy() {
        // Teardown runs in the reverse order of onInit: pre- and post-filters first, then the
        // children, then the base class.
        for (GPUImageFilter filter : preFilters) {
            filter.destroy();
        }

        for (GPUImageFilter filter : postFilters) {
            filter.destroy();
        }

        firstGroup.destroy();
        secondGroup.destroy();
        super.onDestroy();
    }

    @Override
    public void releaseNoGLESRes() {
        for (GPUImageFilter filter : preFilters) {
            filter.releaseNoGLESRes();
        }

        for (GPUImageFilter filter : postFilters) {
            filter.releaseNoGLESRes();
        }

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
    public CvFace[] setFaceDetResult(int validFaceCount, CvFace[] faces, int dataWidth, int dataHeight) {
        // faces must hold at least two entries. With validFaceCount 1, the first group gets count
        // 1 and the second gets count 0, although secondFaces[0] still holds faces[1].
        firstFaces[0] = faces[0];
        firstGroup.setFaceDetResult(validFaceCount > 0 ? 1 : 0, firstFaces, dataWidth, dataHeight);

        secondFaces[0] = faces[1];
        secondGroup.setFaceDetResult(validFaceCount > 1 ? 1 : 0, secondFaces, dataWidth, dataHeight);

        // The caller's array is returned as passed, with no entries changed.
        return faces;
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
        // Filters added here run before both groups in the chain.
        preFilters.add(filter);
    }

    public void addPostFilter(GPUImageFilter filter) {
        postFilters.add(filter);
    }

    @Override
    public void setGroupStateChangedListener(GPUImageFilterGroupBase.IGroupStateChanged cb) {
        // Only the first group is given the listener.
        firstGroup.setGroupStateChangedListener(cb);
    }
}
