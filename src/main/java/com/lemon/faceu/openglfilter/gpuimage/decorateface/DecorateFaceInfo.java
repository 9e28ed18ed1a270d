/*
 * Data holder for a face decoration: resource image names plus, per landmark, the face index and
 * key point index it refers to.
 */
package com.lemon.faceu.openglfilter.gpuimage.decorateface;

import java.util.List;

/**
 * 贴脸装饰：资源图片与各uniform location对应的人脸关键点
 */
public class DecorateFaceInfo {
    public String[] resList;
    public List<DecorateFaceLandmark> landmarks;

    public static class DecorateFaceLandmark {
        public int faceIndex;
        public int pointIndex;
    }
}
