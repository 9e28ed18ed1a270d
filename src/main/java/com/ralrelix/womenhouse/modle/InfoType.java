/*
 * Pairs each content category with a string code from "0" to "9" and a display label, stored in
 * the public fields of a nested enum.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 类描述:信息类型枚举类
 */
public class InfoType {
    public enum infoType {
        TYPE_INFO("0", "资讯"),
        TYPE_ACTIVE("1", "活动精彩片段"),
        TYPE_DATA("2", "资料"),
        TYPE_PROJECT("3", "项目精彩片段"),
        TYPE_WEBSITETHEME("4", "网站主题介绍"),
        TYPE_SERVICEEXAMPLE("5", "案例"),
        TYPE_SERVICEEXPERT("6", "专家"),
        TYPE_SERVICE_CATEGORY("7", "服务分类"),
        TYPE_WFPROJECT("8", "活动"),
        TYPE_SERVICEORG("9", "服务商");

        /**
         * Each constant's code matches its position in declaration order, so TYPE_INFO is "0" and
         * TYPE_SERVICEORG is "9".
         */
        public String code;
        public String name;

        infoType(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }
}
