/*
 * Monthly statistics for one attendance group: an int code and a single
 * AttendanceStatisticsModel.DataBean rather than a list.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 考勤组按月统计
 */
public class AttendceMonthModel {

    private int code;
    private AttendanceStatisticsModel.DataBean data;

    public int getCode() {
        return code;
    }

    public AttendanceStatisticsModel.DataBean getData() {
        return data;
    }
}
