/*
 * Monthly attendance counts for one person plus a response code; the on-duty, late and leave
 * counts are ints that read 0 when unassigned, and only DataBean, not the wrapper, is
 * Serializable.
 */
package com.ralrelix.womenhouse.modle;

import java.io.Serializable;

/**
 * 个人月度考勤统计
 */
public class PersonalStatisticsModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int onDuty;
        private int late;
        private int leave;

        public int getOnDuty() {
            return onDuty;
        }

        public int getLate() {
            return late;
        }

        public int getLeave() {
            return leave;
        }
    }
}
