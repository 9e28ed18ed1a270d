/*
 * Full-text search results: each entry in array wraps a source record holding a uuid, a type
 * string and a title, so reaching a title takes getArray, then getSource, then getTitle.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 全文搜索结果
 */
public class SearchModel {

    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {

        private SourceBean source;

        public SourceBean getSource() {
            return source;
        }

        public static class SourceBean {

            private String uuid;
            private String type;
            private String title;

            public String getUuid() {
                return uuid;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
