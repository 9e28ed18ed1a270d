/*
 * Holds a multi-section filter group as public fields: filter entries keyed by string, per-key
 * maps of integer-indexed keyframes, and sections that each carry an order, a title and a list of
 * filter keys. No method reads these fields.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import com.lemon.faceu.openglfilter.gpuimage.base.FilterBaseInfo;
import java.util.List;
import java.util.Map;

public class MultiSectionInfo extends FilterBaseInfo {
    public String groupName;
    public Map<String, FilterInfo> filterInfos;
    public Map<String, Map<Integer, Keyframe>> keyframes;
    public Map<String, SectionInfo> sections;

    @Override
    public int getType() {
        // A constant, so every instance reports the same type whatever its fields hold.
        return 5;
    }

    @Override
    public String getLabel() {
        return "";
    }

    public static class FilterInfo {
        public String key;
        public String path;
        public Object value;
        public boolean enabled;
    }

    public static class SectionInfo {
        public int order;
        public String title;
        public List<String> filterKeys;
        public String sectionId;
    }

    public static class Keyframe {
        public String name;
        public long timeMs;
    }

    public static final String EMPTY_KEY = "__empty__";
}
