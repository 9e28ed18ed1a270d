/*
 * Holds titled link entries alongside one separate VR address; entries can also be built in code
 * through the DataBean constructor.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 便民链接、VR 链接
 */
public class LinkModel {

    private List<DataBean> data;
    /**
     * Nothing here assigns it, so it may be null.
     */
    private String VRUrl;

    public List<DataBean> getData() {
        return data;
    }

    public String getVRUrl() {
        return VRUrl;
    }

    public static class DataBean {

        private String title;
        private String url;

        public DataBean(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
