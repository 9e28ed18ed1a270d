/*
 * Holds a leave-request list that sits two levels down, under data then result. Each entry has who
 * asked, the leave type, created, start and end times, and a status, all kept as strings, so any
 * date or status parsing is left to the caller.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 请假列表
 */
public class LeaveLstModel {

    /**
     * Nothing in this class assigns data or result, so a caller must check both for null before
     * reading entries.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String id;
            private String userName;
            private String leaveType;
            private String createTime;
            private String startTime;
            private String endTime;
            private String status;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getLeaveType() {
                return leaveType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
