/*
 * Holds an ordered list of child filters, which may be nested groups, and forwards lifecycle calls
 * to each child in list order. updateMergedFilters flattens the nesting into one list, rebuilding
 * child groups first, and getMergedFilters returns the last result, so it must be rebuilt after
 * children change. addFilter replaces the list instead of changing it, so a list obtained earlier
 * from getFilters keeps its old contents.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺序执行的滤镜组，可嵌套；getMergedFilters为展开嵌套后的滤镜
 */
public class GPUImageFilterGroup extends GPUImageFilterGroupBase {
    /**
     * Replaced, never modified, by addFilter.
     */
    List<GPUImageFilter> filters = new ArrayList<>();
    /**
     * Empty until updateMergedFilters runs; addFilter does not refresh it.
     */
    List<GPUImageFilter> mergedFilters = new ArrayList<>();

    @Override
    public void addFilter(GPUImageFilter filter) {
        // 换用新列表，合并组按列表引用判断组内滤镜是否变化
        filters = new ArrayList<>(filters);
        filters.add(filter);
    }

    @Override
    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    public void updateMergedFilters() {
        // Example: filters [A, G, D] where G holds [B, C] flatten to [A, B, C, D]; the groups
        // themselves are left out.
        List<GPUImageFilter> merged = new ArrayList<>();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageFilterGroup) {
                GPUImageFilterGroup group = (GPUImageFilterGroup) filter;
                group.updateMergedFilters();
                merged.addAll(group.getMergedFilters());
            } else {
                merged.add(filter);
            }
        }
        // Assigned only once complete, so a caller holding the previous list is unaffected.
        mergedFilters = merged;
    }

    public List<GPUImageFilter> getMergedFilters() {
        return mergedFilters;
    }

    @Override
    public void onInit() {
        // Children are initialised before the group builds its own program.
        for (GPUImageFilter filter : filters) {
            filter.init();
        }
        super.onInit();
    }

    @Override
    public void onDestroy() {
        // Runs after destroy has already deleted the group's own program, so children go last, the
        // reverse of init.
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // The group records the size first, then every child gets the same size.
        super.onOutputSizeChanged(width, height);
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void releaseNoGLESRes() {
        for (GPUImageFilter filter : filters) {
            filter.releaseNoGLESRes();
        }
        super.releaseNoGLESRes();
    }

    @Override
    public void onPause() {
        // Only the children are reached; the base pause, resume and release hooks do nothing.
        for (GPUImageFilter filter : filters) {
            filter.onPause();
        }
    }

    @Override
    public void onResume() {
        for (GPUImageFilter filter : filters) {
            filter.onResume();
        }
    }

    @Override
    public void onRelease() {
        for (GPUImageFilter filter : filters) {
            filter.onRelease();
        }
    }
}
