/*
 * Interaction Q&A list, where resultData holds one question each with id, title, date, zanCount,
 * zanState, an author and body blocks. PauthorBean and ContentsBean are reused by
 * InteractQAndAModle for the authors and bodies of questions and answers.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 互动问答列表
 */
public class InteractModle {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String id;
        private String title;
        private String pubdate;
        private int zanCount;
        private String zanState;
        private PauthorBean pauthor;
        private List<ContentsBean> contents;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPubdate() {
            return pubdate;
        }

        /**
         * getZanCoun, spelled without the final t, is the only reader of zanCount.
         */
        public int getZanCoun() {
            return zanCount;
        }

        public String getZanState() {
            return zanState;
        }

        public PauthorBean getPauthor() {
            return pauthor;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        /*提问人、回答人*/
        public static class PauthorBean {
            private String nickname;
            private String picUrl;

            public String getNickname() {
                return nickname;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        /*内容块 type: text/image*/
        public static class ContentsBean {
            /**
             * In InteractQAndAModle only a type of "image" becomes an image row, and any other
             * value becomes a text row.
             */
            private String type;
            private String mediaContent;

            public String getType() {
                return type;
            }

            public String getMediaContent() {
                return mediaContent;
            }
        }
    }
}
