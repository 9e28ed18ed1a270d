/*
 * Response to a leave application, approval or detail request, holding an int status code, a
 * message and one DataBean. DataBean extends LeaveLstModel.DataBean.ResultBean and adds the number
 * of leave days, the reason, orgId and examineName, all as strings.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 请假申请、审批、详情返回
 */
public class ApplyLeaveModel {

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

    /*请假详情*/
    public static class DataBean extends LeaveLstModel.DataBean.ResultBean {

        private String leaveDays;
        private String reason;
        private String orgId;
        private String examineName;

        public String getLeaveDays() {
            return leaveDays;
        }

        public String getReason() {
            return reason;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getExamineName() {
            return examineName;
        }
    }
}
