/*
 * Community activity list. resultData holds one entry per activity with projectId, title,
 * memberName, thumbnail and icon addresses, a map position, creation and project dates, and the
 * finlstate, projectProgress, pjType and partWay values. Every field is a String and is read
 * through its own getter.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 社区活动列表
 */
public class CommunityFunctionLstModel {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String projectId;
        private String title;
        private String memberName;
        private String thumbUrl;
        private String icon;
        /**
         * Latitude and longitude arrive as strings, so any map or distance use has to parse them
         * into numbers first.
         */
        private String latitude;
        private String longitude;
        private String createtime;
        private String projectDate;
        private String platId;
        /**
         * finlstate, projectProgress, pjType and partWay are kept exactly as received; nothing
         * here maps them to fixed values.
         */
        private String finlstate;
        private String projectProgress;
        private String pjType;
        private String partWay;

        public String getProjectId() {
            return projectId;
        }

        public String getTitle() {
            return title;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getProjectDate() {
            return projectDate;
        }

        public String getPlatId() {
            return platId;
        }

        public String getFinlstate() {
            return finlstate;
        }

        public String getProjectProgress() {
            return projectProgress;
        }

        public String getPjType() {
            return pjType;
        }

        public String getPartWay() {
            return partWay;
        }
    }
}
