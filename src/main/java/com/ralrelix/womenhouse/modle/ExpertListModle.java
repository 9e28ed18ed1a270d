/*
 * Expert Q&A list: resultData has one entry per item, holding id, content and publication date
 * strings. No setters exist, so entries are read as received.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 专家问答列表
 */
public class ExpertListModle {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String id;
        private String content;
        private String pubdate;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPubdate() {
            return pubdate;
        }
    }
}
