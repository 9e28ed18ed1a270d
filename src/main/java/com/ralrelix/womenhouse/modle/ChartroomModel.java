/*
 * Chat room (live room) create and list response: state and result strings plus a list of rooms.
 * Each room carries roomId1, roomId2, title, img, introduce, createMan and manager as strings.
 */
package com.ralrelix.womenhouse.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天室（直播间）创建、列表
 */
public class ChartroomModel {

    private String state;
    private String result;
    private List<ResultDataBean> resultData;

    public String getState() {
        return state;
    }

    public String getResult() {
        return result;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    /**
     * Room entries implement Serializable, so a single entry can be written out and read back
     * through Java serialization; the outer model does not implement it.
     */
    public static class ResultDataBean implements Serializable {

        private String roomId1;
        private String roomId2;
        private String title;
        private String img;
        private String introduce;
        private String createMan;
        private String manager;

        public String getRoomId1() {
            return roomId1;
        }

        public String getRoomId2() {
            return roomId2;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCreateMan() {
            return createMan;
        }

        public String getManager() {
            return manager;
        }
    }
}
