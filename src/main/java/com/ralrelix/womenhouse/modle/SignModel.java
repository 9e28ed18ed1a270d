/*
 * Check-in reply carrying only a numeric code and a message string.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 打卡返回
 */
public class SignModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
