/*
 * Holds teachers who can be invited, each reduced to an id and a name under resultData, which is
 * null until something assigns it.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 可邀请的老师（管理员）列表
 */
public class TeacherModle {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
