/*
 * Document-center list: each entry under resultData carries an id, title, publish date and
 * department, all as strings with no setters.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 资料中心列表
 */
public class MaterialCenterListModle {

    /**
     * Nothing in this class assigns it, so check for null before iterating.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String id;
        private String title;
        private String pubdate;
        private String depament;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getDepament() {
            return depament;
        }
    }
}
