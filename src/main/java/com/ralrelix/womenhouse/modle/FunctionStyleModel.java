/*
 * Activity page style response: an int code and a DataBean whose only field is the style string.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 活动页面样式
 */
public class FunctionStyleModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String style;

        public String getStyle() {
            return style;
        }
    }
}
