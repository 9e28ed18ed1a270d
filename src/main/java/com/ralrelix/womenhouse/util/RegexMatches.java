/*
 * Format checks by regular expression. The whole string must match, and a null argument throws
 * NullPointerException.
 */
package com.ralrelix.womenhouse.util;

/**
 * 格式校验
 */
public class RegexMatches {

    /**
     * 传真：区号-号码，如 029-88888888
     */
    public static boolean checkFax(String fax) {
        // The area code and hyphen are optional, e.g. 88888888 and 02988888888 also pass.
        return fax.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
    }

    /**
     * QQ号：5~11位数字，不以0开头
     */
    public static boolean checkQQ(String qq) {
        return qq.matches("^[1-9]\\d{4,10}$");
    }
}
