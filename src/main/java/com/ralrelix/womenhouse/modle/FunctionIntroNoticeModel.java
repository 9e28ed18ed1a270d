/*
 * Activity page data: icon, introduction content, latitude and longitude strings, chat room id,
 * page style and a list of notices. Each notice is a Serializable entry with content, publication
 * date and title.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 活动简介、公告、地点、聊天室
 */
public class FunctionIntroNoticeModel {

    private String icon;
    private String content;
    private String latitude;
    private String longitude;
    private String chatRoomId;
    private String style;
    private List<WfnoticesBean> wfnotices;

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getStyle() {
        return style;
    }

    public List<WfnoticesBean> getWfnotices() {
        return wfnotices;
    }

    /*公告*/
    public static class WfnoticesBean implements Serializable {

        /**
         * Gson reads the JSON key content into the field conten, so getConten returns the notice
         * text. The outer class's content field is a separate value.
         */
        @SerializedName("content")
        private String conten;
        private String pubdate;
        private String title;

        public String getConten() {
            return conten;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getTitle() {
            return title;
        }
    }
}
