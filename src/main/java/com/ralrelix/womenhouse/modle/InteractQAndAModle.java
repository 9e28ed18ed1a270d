/*
 * Turns a question detail and its answers into display rows. getDetailMedias() builds the
 * question's body rows from its content blocks and then appends one summary row per answer, while
 * getDetailMedias(answer) builds the body rows of a single answer. Both go through getMedias.
 * Answer summary rows come from the MediaBean(answer) constructor, which keeps the author, the
 * first text block, the date and the zan values.
 */
package com.ralrelix.womenhouse.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情、回答详情
 */
public class InteractQAndAModle {

    private ResultQuestionBean resultQuestion;
    private List<ResultAnswerBean> resultAnswer;

    public ResultQuestionBean getResultQuestion() {
        return resultQuestion;
    }

    public List<ResultAnswerBean> getResultAnswer() {
        return resultAnswer;
    }

    // The question's body rows, then one answer row (type 3) per answer
    public List<MediaBean> getDetailMedias() {
        // Without a question the result is null, even when answers are present.
        if (resultQuestion == null) return null;
        // getMedias always returns a new mutable list, so answer rows can be appended to it.
        // Example: a question with a text block and an image block plus two answers gives rows of
        // types 1, 2, 3, 3.
        List<MediaBean> list = getMedias(resultQuestion.getContents());
        if (resultAnswer != null) {
            for (int i = 0; i < resultAnswer.size(); i++) {
                list.add(new MediaBean(resultAnswer.get(i)));
            }
        }
        return list;
    }

    // The answer's body rows
    public List<MediaBean> getDetailMedias(ResultAnswerBean answer) {
        // answer must not be null. Its blocks are mapped on their own, without the summary row
        // used in the question view.
        return getMedias(answer.getContents());
    }

    // Text blocks become type 1 rows, images type 2
    private List<MediaBean> getMedias(List<InteractModle.ResultDataBean.ContentsBean> contents) {
        List<MediaBean> list = new ArrayList<>();
        // Missing contents give an empty list rather than null.
        if (contents == null) return list;
        for (int i = 0; i < contents.size(); i++) {
            // Only the exact type "image" gives 2; "text", null and any other value give 1, and
            // every row gets span 2.
            int itemType = "image".equals(contents.get(i).getType()) ? 2 : 1;
            list.add(new MediaBean(itemType, 2, contents.get(i).getMediaContent()));
        }
        return list;
    }

    public static class MediaBean extends BaseMediaBean {
        private String nickname;
        private String pubdate;
        private int zanCount;
        private String zanState;

        public MediaBean(int itemType, int spanSize, String contentItem) {
            super(itemType, spanSize, contentItem);
        }

        public MediaBean(ResultAnswerBean answer) {
            // Answer summary rows have item type 3 and span 2, the same type that
            // BaseMediaBean.rowType gives a comment.
            super(3, 2);
            // Without an author, nickname and picUrl stay null.
            if (answer.getAauthor() != null) {
                this.nickname = answer.getAauthor().getNickname();
                setPicUrl(answer.getAauthor().getPicUrl());
            }
            List<InteractModle.ResultDataBean.ContentsBean> contents = answer.getContents();
            // Only the first text block becomes the row's text and images are skipped; with no
            // text block, mediaContent stays null.
            for (int i = 0; contents != null && i < contents.size(); i++) {
                if ("text".equals(contents.get(i).getType())) {
                    setMediaContent(contents.get(i).getMediaContent());
                    break;
                }
            }
            this.pubdate = answer.getPubdate();
            this.zanCount = answer.getZanCount();
            this.zanState = answer.getZanState();
        }

        public String getNickname() {
            return nickname;
        }

        public String getPubdate() {
            return pubdate;
        }

        public int getZanCount() {
            return zanCount;
        }

        public String getZanState() {
            return zanState;
        }
    }

    public static class ResultQuestionBean {
        private String title;
        private String pubdate;
        private int zanCount;
        private String zanState;
        /**
         * The question reuses InteractModle's author and content types, with its author in
         * qauthor; ResultAnswerBean uses the same types with its author in aauthor.
         */
        private InteractModle.ResultDataBean.PauthorBean qauthor;
        private List<InteractModle.ResultDataBean.ContentsBean> contents;

        public String getTitle() {
            return title;
        }

        public String getPubdate() {
            return pubdate;
        }

        public int getZanCount() {
            return zanCount;
        }

        public String getZanState() {
            return zanState;
        }

        public InteractModle.ResultDataBean.PauthorBean getQauthor() {
            return qauthor;
        }

        public List<InteractModle.ResultDataBean.ContentsBean> getContents() {
            return contents;
        }
    }

    public static class ResultAnswerBean {
        private String id;
        private String pubdate;
        private int zanCount;
        private String zanState;
        private InteractModle.ResultDataBean.PauthorBean aauthor;
        private List<InteractModle.ResultDataBean.ContentsBean> contents;

        public String getId() {
            return id;
        }

        public String getPubdate() {
            return pubdate;
        }

        public int getZanCount() {
            return zanCount;
        }

        public String getZanState() {
            return zanState;
        }

        public InteractModle.ResultDataBean.PauthorBean getAauthor() {
            return aauthor;
        }

        public List<InteractModle.ResultDataBean.ContentsBean> getContents() {
            return contents;
        }
    }
}
