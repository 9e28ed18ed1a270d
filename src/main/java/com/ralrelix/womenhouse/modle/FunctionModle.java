/*
 * Holds the home page function list and turns it into grid items on read. getResultData copies
 * each stored entry into a new ResultDataBean whose item type marks its column in a four-column
 * cycle: 4 for the last column, 3 otherwise. ResultDataBean extends MultipleItem, and its copy
 * constructor passes 2 as the width. The copy reads latitude, longitude and intro through getters
 * that substitute values. Copies therefore carry "0" for missing coordinates and whatever
 * CommonUtils.replaceNull returns for the intro.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能弹出列表modle
 */

public class FunctionModle {


    private List<ResultDataBean> resultData;

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public List<ResultDataBean> getResultData() {

        // This local list shadows the field, which is reached only as this.resultData in this
        // method.
        List<ResultDataBean> resultData = new ArrayList<>();
        // A null stored list returns an empty list, never null.
        if (this.resultData == null) {
            return new ArrayList<>();
        }
        // The -1 is always overwritten in the loop before it is used.
        int itemType = -1;
        for (int i = 0; i < this.resultData.size(); i++) {

            int columns = 4;
            // Index modulo 4 gives the column. For example, i = 7 gives 3, the last column, so
            // type 4. i = 5 gives 1, so type 3.
            int value = i % columns;
            if (value ==columns-1) /*最后一列*/{
                itemType = 4;
            } else{
                itemType =3;
            }
            // Each added item is a new copy, so the stored list and its entries are not modified.
            resultData.add(new ResultDataBean(itemType, this.resultData.get(i)));
        }
        return resultData;
    }

    /**
     * One function entry that doubles as a MultipleItem for list display. Gson fills it through
     * the SerializedName keys, and the copy constructor turns parsed entries into typed items.
     */
    public static class ResultDataBean extends MultipleItem {

        @SerializedName("icon")
        private String icon;

        @SerializedName("title")
        private String wftitle;
        @SerializedName("pubdate")
        private String pubdate;
        @SerializedName("orgName")
        private String orgName;

        /**
         * Filled from the JSON key content and returned through CommonUtils.replaceNull, not raw.
         */
        public String getActiveIntro() {
            return CommonUtils.replaceNull(activeIntro);
        }

        public void setActiveIntro(String activeIntro) {
            this.activeIntro = activeIntro;
        }

        private String style;
        private String longitude;/*经度*/
        private String latitude;/*维度*/
        @SerializedName("content")
        private String activeIntro;/*活动简介*/



        @SerializedName("projectId")
        private String projectId;
        @SerializedName("url")
        private String url;

        public String getLatitude() {
            // A null or empty latitude reads as "0", so the getter never returns null or empty.
            return latitude==null || latitude.isEmpty() ?"0" :latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            // Same default as latitude: a missing or empty longitude reads as "0".
            return longitude==null || longitude.isEmpty() ?"0" :longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setWftitle(String wftitle) {
            this.wftitle = wftitle;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getWftitle() {
            return wftitle;
        }

        public String getProjectId() {
            return projectId;
        }


        /**
         * Passes straight to MultipleItem and sets none of this class's fields.
         */
        public ResultDataBean(int type, int width, String coord) {
            super(type, width, coord);
        }

        public ResultDataBean(int type, int width) {
            super(type, width);
        }


        /**
         * Copies a parsed entry into a new item with the given type and width 2. Coordinates and
         * intro are read through their substituting getters, so an entry with null latitude is
         * copied with "0".
         */
        public ResultDataBean(int type, ResultDataBean bean) {
            super(type,2);
            this.icon =bean.getIcon();
            this.wftitle =bean.getTitle();
            this.pubdate =bean.getPubdate();
            this.url =bean.getUrl();
            this.projectId =bean.getProjectId();
            this.orgName =bean.getOrgName();
            this.style =bean.getStyle();
            this.longitude  =bean.getLongitude();
            this.latitude  =bean.getLatitude();
            this.activeIntro = bean.getActiveIntro();

        }


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return wftitle;
        }

        public void setTitle(String wftitle) {
            this.wftitle = wftitle;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }


}
