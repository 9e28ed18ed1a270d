/*
 * Wraps a response code string and a single CommunityFunctionModle result, both stored and
 * returned by plain getters and setters with no checks.
 */
package com.ralrelix.womenhouse.modle;

public class CommunityFunctionDetailModle {

    private String code;
    private CommunityFunctionModle resultData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CommunityFunctionModle getResultData() {
        return resultData;
    }

    public void setResultData(CommunityFunctionModle resultData) {
        this.resultData = resultData;
    }
}
