/*
 * List model for my articles and the submission box. resultData holds one ResultDataBean per
 * article, with id, title, note, creation and publication times, state and platId, all as strings.
 * Nothing here assigns these values, so entries are read as received.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 我的文章、投稿箱列表
 */
public class ArticleModel {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String id;
        private String title;
        private String note;
        private String createTime;
        private String pubTime;
        private String state;
        private String platId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getState() {
            return state;
        }

        public String getPlatId() {
            return platId;
        }
    }
}
