/*
 * Holds a list response: one resultData list whose entries each carry string identifiers, creation
 * and end dates, a channel, a path URL, a subject, an icon and an integer delete state. It only
 * stores and returns these values, with no checks or conversions.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 类描述:直播列表
 */
public class LiveListModel {
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Declared static, so each entry can be created on its own without an enclosing LiveListModel.
     */
    public static class ResultDataBean {

        /**
         * If values are mapped by field name, the key must be "LTurl" exactly, including its two
         * leading capitals. Renaming the field changes the expected key.
         */
        private String LTurl;
        private String userID;
        private String activityID;
        /**
         * Dates are kept as raw strings, and nothing here parses or checks their format.
         */
        private String createdate;
        private String channel;
        /**
         * The only numeric field, so it reads 0 rather than null when never set.
         */
        private int delstate;
        private String enddate;
        private String id;
        private String pathUrl;
        private String subject;
        private String liveIcon;

        public String getLiveIcon() {
            return liveIcon;
        }

        public void setLiveIcon(String liveIcon) {
            this.liveIcon = liveIcon;
        }

        public String getLTurl() {
            return LTurl;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setLTurl(String LTurl) {
            this.LTurl = LTurl;
        }

        public String getActivityID() {
            return activityID;
        }

        public void setActivityID(String activityID) {
            this.activityID = activityID;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getDelstate() {
            return delstate;
        }

        public void setDelstate(int delstate) {
            this.delstate = delstate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPathUrl() {
            return pathUrl;
        }

        public void setPathUrl(String pathUrl) {
            this.pathUrl = pathUrl;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
