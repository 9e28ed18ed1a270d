/*
 * Attendance group list response with a code, a message and group entries. Each group has an id, a
 * name, an int groupTotal and, for monthly statistics, an app list of per-person entries.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 考勤组列表
 */
public class AttendanceStatisticsModel {

    /**
     * The code is a String here, whereas AttendceMonthModel declares its code as an int.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /*考勤组；按月统计时 app 为每人的统计*/
    public static class DataBean {

        private String groupId;
        private String groupName;
        private int groupTotal;
        private List<AppBean> app;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupTotal() {
            return groupTotal;
        }

        public List<AppBean> getApp() {
            return app;
        }

        /*个人月度考勤*/
        public static class AppBean extends PersonalStatisticsModel.DataBean {

            /**
             * The only field AppBean adds to PersonalStatisticsModel.DataBean is the person's
             * name.
             */
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
