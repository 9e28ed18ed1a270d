/*
 * Holds one transmitted document's fields as strings, with Gson annotations binding some of them
 * to JSON keys. Where the Java name differs from the key, @SerializedName makes the link: sponsor
 * reads realName, startTime reads creattime, passTime reads copentime and title reads came. Every
 * other field uses its own name as its key. Accessors store and return values unchanged, so state,
 * confidentiality and urgency codes remain strings.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

/**
 * 公文传输modle
 */

public class FileTransferModel {


    private String uuid;
    private String ctype;//类型
    private String cstate;/*0,1,2,3,4,5,6 审批状态值*/
    private String cmasg; /*摘要*/
    private String cnumber; /*编号*/
    private String cselfnum;
    private String cqunum;
    private String ctheme; /*主题*/
    private String confiden; /*保密1，2，3*/
    private String curgency;/*1，2，3*/
    private String cattrment;
    private String cdepament;
    /**
     * Gson fills this field from, and writes it back to, the key realName. Removing the annotation
     * would make it use the key sponsor instead.
     */
    @SerializedName("realName")
    private String sponsor; /*拟稿人*/
    private String checker;/*检查人*/
    /**
     * Bound to the key creattime; getStartTime and setStartTime keep the Java name.
     */
    @SerializedName("creattime")
    private String startTime; /*拟稿时间*/
    @SerializedName("copentime")
    private String passTime; /*通过时间*/


    /**
     * Gson reads the title from the key came. Renaming the Java field does not change that key,
     * but changing the annotation does.
     */
    @SerializedName("came")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }




    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }




    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCstate() {
        return cstate;
    }

    public void setCstate(String cstate) {
        this.cstate = cstate;
    }

    public String getCmasg() {
        return cmasg;
    }

    public void setCmasg(String cmasg) {
        this.cmasg = cmasg;
    }

    public String getCnumber() {
        return cnumber;
    }

    public void setCnumber(String cnumber) {
        this.cnumber = cnumber;
    }

    public String getCselfnum() {
        return cselfnum;
    }

    public void setCselfnum(String cselfnum) {
        this.cselfnum = cselfnum;
    }

    public String getCqunum() {
        return cqunum;
    }

    public void setCqunum(String cqunum) {
        this.cqunum = cqunum;
    }

    public String getCtheme() {
        return ctheme;
    }

    public void setCtheme(String ctheme) {
        this.ctheme = ctheme;
    }

    public String getConfiden() {
        return confiden;
    }

    public void setConfiden(String confiden) {
        this.confiden = confiden;
    }

    public String getCurgency() {
        return curgency;
    }

    public void setCurgency(String curgency) {
        this.curgency = curgency;
    }

    public String getCattrment() {
        return cattrment;
    }

    public void setCattrment(String cattrment) {
        this.cattrment = cattrment;
    }

    public String getCdepament() {
        return cdepament;
    }

    public void setCdepament(String cdepament) {
        this.cdepament = cdepament;
    }

}
