/*
 * Holds one project or activity record as mostly string fields (titles, times, address,
 * coordinates, contacts, enrollment and progress flags), each stored and read through a plain
 * getter and setter. The two rich-content lists are the exception: they are stored as received and
 * converted only when read. getAppContent and getAppApplyContent each pass their stored list
 * through getContentJson. That method builds a new list of MediaBean items, drops some entries and
 * picks a number for each kept entry from its media type. Because the conversion runs on every
 * call, each read returns a new ArrayList, and adding to or removing from it leaves the stored
 * list unchanged.
 */
package com.ralrelix.womenhouse.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能弹出列表modle
 */

public class CommunityFunctionModle   {

    private String id;
    private String title;
    private String icon;
    private String applyStartTime;
    private String applyEndTime;
    private String isEnroll;/*0未报名1已报名*/
    private String projectAddress;/*地址*/
    private String latitude;
    private String longitude;
    private String editorTool;



    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    private String linkman;
    private String contact;
    private String pjTitle; /*获取动态项目名称*/
    private String pjPoster; /*获取动态项目封面*/
    private String startTime; /*志愿者招募时间*/
    private String endTime; /*志愿者招募时间*/
    private String createtime;/*创建时间*/
    private String pubtime;/*发布时间*/
    private String wfMemberId;/*用户id*/
    private String projectId;/*项目id*/
    private String memberName;/*用户名*/
    private String platId;
    private AttachmentModel wfattament;/*附件*/
    private String finlstate; /*状态值*/

    private String attachment; /*附件*/


    //报名流程状态值
    private String applyProgress;
    //项目状态值
    private String projectProgress;

    /**
     * Boxed Integer, so it stays null until set, and unboxing a null getIsDel() result into an int
     * throws NullPointerException.
     */
    private Integer isDel;/*是否删除标识*/
    /**
     * Raw list as set by setAppContent; it is only exposed after conversion through getAppContent.
     */
    private List<InformationDetailModle.MediaBean> appContent;/*阐述*/
    /**
     * Raw list as set by setAppApplyContent; getAppApplyContent converts it on every read, just
     * like appContent.
     */
    private List<InformationDetailModle.MediaBean> appApplyContent;/*与奖励或者活动阐述*/


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPjTitle() {
        return pjTitle;
    }

    public void setPjTitle(String pjTitle) {
        this.pjTitle = pjTitle;
    }

    public String getPjPoster() {
        return pjPoster;
    }

    public void setPjPoster(String pjPoster) {
        this.pjPoster = pjPoster;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }



    /**
     * Converts raw entries into new MediaBean items in input order. Each entry's type string is
     * first mapped to a number: image 0, comment 1, video 2, audio 3, text 4, anything else -1. A
     * second switch then picks the constructor's first argument and may skip the entry. Each new
     * item wraps the original entry object.
     */
    private List<InformationDetailModle.MediaBean> getContentJson( List<InformationDetailModle.MediaBean> originmedias){

        // A null list yields an empty list rather than null, so both public getters never return
        // null.
        if(originmedias  == null){
            return new ArrayList<>();
        }

        List<InformationDetailModle.MediaBean> medias =new ArrayList<>();
        for (int i = 0; i < originmedias .size(); i++) {
            String type =  originmedias .get(i).getType();
            String style =  originmedias .get(i).getStylecss();
            String content =  originmedias .get(i).getMediaContent();
            int typeNumber =  -1;
            // A switch on a String throws NullPointerException when an entry's type is null.
            // Unmatched strings leave typeNumber at -1, which later falls to the default branch.
            switch (type) {
                case "image":
                    typeNumber = 0;
                    break;
                case "comment":
                    typeNumber = 1;
                    break;
                case "video":
                    typeNumber = 2;
                    break;
                case "audio":
                    typeNumber = 3;
                    break;
                case "text":
                    typeNumber = 4;
                    break;
            }
            // Picks the first MediaBean argument from typeNumber: 2 for image, 3 comment, 5 video,
            // 6 audio, 7 or 1 for text, and 1 for anything else. The second argument is 1 in every
            // branch.
            switch (typeNumber) {
                case 0:  //图
                    // Images are kept only when their content is longer than one character. For
                    // example, content "" or "a" is dropped and "ab" is kept. A null content makes
                    // length() throw.
                    if (content.length() > 1) {
                        medias.add(new InformationDetailModle.MediaBean(2, 1, originmedias .get(i)));
                    }
                    break;
                case 1: //评论
                    // Comments are added whatever their content, with no length check.
                    medias.add(new InformationDetailModle.MediaBean(3, 1, originmedias .get(i)));
                    break;
                case 2: //视频
                    // Same rule as images: videos whose content has one character or fewer are
                    // left out of the result.
                    if (content.length() > 1) {
                        medias.add(new InformationDetailModle.MediaBean(5, 1, originmedias .get(i)));
                    }
                    break;
                case 3: //语音
                    // Audio follows the same length rule, so short or empty audio content produces
                    // no item.
                    if (content.length() > 1) {
                        medias.add(new InformationDetailModle.MediaBean(6, 1, originmedias .get(i)));
                    }
                    break;
                case 4://文本
                    // "1".equals tolerates a null style. Text with stylecss "1" becomes 7, and any
                    // other style, null included, becomes 1.
                    if ("1".equals(style)) {
                        medias.add(new InformationDetailModle.MediaBean(7, 1, originmedias .get(i)));
                    } else {   //文本样式
                        medias.add(new InformationDetailModle.MediaBean(1, 1, originmedias .get(i)));
                    }

                    break;
                default:
                    // Unrecognised or typeNumber -1 entries get 1, the same first argument as
                    // plain text, so they are kept rather than dropped.
                    medias.add(new InformationDetailModle.MediaBean(1, 1, originmedias .get(i)));
                    break;
            }
        }

        return medias;

    }

    /**
     * Converts on every call, so two calls return two distinct lists built from the same stored
     * entries.
     */
    public List<InformationDetailModle.MediaBean> getAppContent() {
        return  getContentJson( appContent);
    }

    public void setAppContent(List<InformationDetailModle.MediaBean> appContent) {
        this.appContent = appContent;
    }

    /**
     * Applies the same conversion as getAppContent to the second stored list. A null stored list
     * gives an empty list.
     */
    public List<InformationDetailModle.MediaBean> getAppApplyContent() {
        return getContentJson( appApplyContent);
    }

    public void setAppApplyContent(List<InformationDetailModle.MediaBean> appApplyContent) {
        this.appApplyContent = appApplyContent;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getFinlstate() {
        return finlstate;
    }

    public void setFinlstate(String finlstate) {
        this.finlstate = finlstate;
    }

    public Integer getIsDel() {
        return isDel;
    }


    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public String getEditorTool() {
        return editorTool;
    }

    public void setEditorTool(String editorTool) {
        this.editorTool = editorTool;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getWfMemberId() {
        return wfMemberId;
    }

    public void setWfMemberId(String wfMemberId) {
        this.wfMemberId = wfMemberId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(String isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        this.projectProgress = projectProgress;
    }

    public String getApplyProgress() {
        return applyProgress;
    }

    public void setApplyProgress(String applyProgress) {
        this.applyProgress = applyProgress;
    }

    public AttachmentModel getWfattament() {
        return wfattament;
    }

    public void setWfattament(AttachmentModel wfattament) {
        this.wfattament = wfattament;
    }
}
