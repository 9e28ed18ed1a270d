/*
 * Holds attendance info for the person checking in: a code and message wrap one record naming the
 * group, the person, the work start and end times, and today's check-in entries.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 打卡人的考勤组和今日打卡记录
 */
public class WorkerModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String groupName;
        private String realName;
        /**
         * Times are strings with no format fixed here, so any comparison needs parsing by the
         * caller.
         */
        private String workTime;
        private String offTime;
        private List<AppBean> app;

        public String getGroupName() {
            return groupName;
        }

        public String getRealName() {
            return realName;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getOffTime() {
            return offTime;
        }

        public List<AppBean> getApp() {
            return app;
        }

        /*打卡记录，status 1 为异常*/
        public static class AppBean {

            private String signTime;
            /**
             * status is a String, so the note above means comparing with the text "1", not the
             * number 1.
             */
            private String status;
            private String address;

            public String getSignTime() {
                return signTime;
            }

            public String getStatus() {
                return status;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
