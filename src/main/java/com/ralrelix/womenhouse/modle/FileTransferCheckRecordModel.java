/*
 * Holds one review record for a transmitted document as plain strings: reviewer, review time,
 * state code, reply, linked content, creation time and drafter. Every accessor stores or returns
 * its field unchanged. Codes such as the review state therefore stay raw strings, and no getter
 * parses, defaults or validates them.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 公文审核列表
 *
 */

public class FileTransferCheckRecordModel {

    private String id;


    private String xcsrid;

    /*审核人名称*/
    private String xcsrname;
    /*审核时间*/
    private String xdistime;

    /*审核状态:-3:待审核0:创建正文审核中；1:已审核 2：联动数据提交审核中 3：补充提交审核中4：拒绝补充5：拒绝提交6：联动拒绝提交 */
    private String xcsstate;


    private String xopinion;/*审核回复*/

    private String dataContentId;
    private String dataContentName;


    private String xcreattime;
    /*拟稿人*/
    private String xdisman;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXcsrid() {
        return xcsrid;
    }

    public void setXcsrid(String xcsrid) {
        this.xcsrid = xcsrid;
    }

    public String getXcsrname() {
        return xcsrname;
    }

    public void setXcsrname(String xcsrname) {
        this.xcsrname = xcsrname;
    }

    public String getXdistime() {
        return xdistime;
    }

    public void setXdistime(String xdistime) {
        this.xdistime = xdistime;
    }

    /**
     * Returns the state code unparsed, so comparisons must use string values such as "-3" or "1",
     * not integers. A value outside the listed codes is returned as is.
     */
    public String getXcsstate() {
        return xcsstate;
    }

    public void setXcsstate(String xcsstate) {
        this.xcsstate = xcsstate;
    }

    public String getXopinion() {
        return xopinion;
    }

    public void setXopinion(String xopinion) {
        this.xopinion = xopinion;
    }

    public String getXcreattime() {
        return xcreattime;
    }


    public void setXcreattime(String xcreattime) {
        this.xcreattime = xcreattime;
    }

    public String getXdisman() {
        return xdisman;
    }

    public void setXdisman(String xdisman) {
        this.xdisman = xdisman;
    }

    public String getDataContentId() {
        return dataContentId;
    }

    public void setDataContentId(String dataContentId) {
        this.dataContentId = dataContentId;
    }

    public String getDataContentName() {
        return dataContentName;
    }

    public void setDataContentName(String dataContentName) {
        this.dataContentName = dataContentName;
    }
}
