/*
 * Holds one list used for both asked questions and given answers. Each entry has an id, title,
 * date, answer and like counts, its contents, and, for answers, the question it belongs to.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 我的提问、我的回答列表
 */
public class MyInteractModel {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String id;
        private String title;
        private String pubdate;
        /**
         * Counts are ints, so they read 0 rather than null when unassigned.
         */
        private int answerCount;
        private int zanCount;
        private List<ContentsBean> contents;
        /*回答所属的问题*/
        private QuestionBean question;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPubdate() {
            return pubdate;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getZanCount() {
            return zanCount;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        /**
         * Adds no members, so it carries exactly the fields of the interact model's content bean
         * under this model's own name.
         */
        public static class ContentsBean extends InteractModle.ResultDataBean.ContentsBean {
        }

        public static class QuestionBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
