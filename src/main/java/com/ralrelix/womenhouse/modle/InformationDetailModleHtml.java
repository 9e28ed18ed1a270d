/*
 * Holds one detail record, filled from JSON by Gson, whose keys are renamed onto fields through
 * SerializedName. Besides plain accessors, it keeps two raw lists of media entries: remark, and
 * medias, which comes from "appContent". getRemark and getMediaBean read these lists and build new
 * lists that a multi-type list can render. Each entry is copied into a new MediaBean whose first
 * constructor number comes from the entry's type and style. Image, video and audio entries with no
 * usable content string are dropped. getMedias and getRemark's setter expose the raw data
 * unchanged, so callers choose between raw and wrapped views by which getter they call.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:服务动态详情内容
 */
public class InformationDetailModleHtml {

    private String id;
    private String lmid;
    private String icon;
    private String editorTool;
    private String platId;
    private String infoType;
    private String orgName;
    private String title;
    private String sourceName;
    private String subTitle;
    private String createTime;
    private String author;
    private String explain;
    private String shoulderTitle;
    private String sourceUrl;
    private String sourceAuthor;
    /**
     * Gson fills this from the JSON key "pubdate". The counters below come from zanCount,
     * visitCount, collectCount and commentCount.
     */
    @SerializedName("pubdate")
    private String pubDate;
    /**
     * A counter whose key is absent keeps the int default of 0 and does not become null.
     */
    @SerializedName("zanCount")
    private int pointNumber;
    @SerializedName("visitCount")
    private int pageview;
    @SerializedName("collectCount")
    private int favorites;
    @SerializedName("commentCount")
    private int comments;
    /**
     * Raw entries as deserialized. getRemark never returns this list itself; it always returns a
     * new wrapped copy, or null.
     */
    private List<InformationDetailModle.MediaBean> remark;
    private List<InformationDetailModle.AttachmentBean> attachments;
    /**
     * Filled from the JSON key "appContent". getMedias hands it back as is, while getMediaBean
     * builds a wrapped copy from it.
     */
    @SerializedName("appContent")
    private List<InformationDetailModle.MediaBean> medias;

    public List<InformationDetailModle.MediaBean> getMedias() {
        return medias;
    }

    public void setMedias(List<InformationDetailModle.MediaBean> medias) {
        this.medias = medias;
    }

    public List<InformationDetailModle.AttachmentBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<InformationDetailModle.AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    // Wraps each remark entry with an item type chosen by its media type
    public List<InformationDetailModle.MediaBean> getRemark() {
        // A fresh list is built on every call, so adding to or removing from the result never
        // changes the remark field.
        List<InformationDetailModle.MediaBean> list = new ArrayList<>();
        // A missing list gives null, not an empty list, so callers must null-check. An empty list
        // gives an empty result.
        if (remark == null) return null;
        for (int i = 0; i < remark.size(); i++) {
            String type = remark.get(i).getType();
            String UnderLine = remark.get(i).getStylecss();
            String fileName = remark.get(i).getMediaNote();
            String URL = remark.get(i).getMediaContent();
            switch (type) {
                // Image, video and audio entries are kept only when their content string has at
                // least two characters. An entry whose content is "" or a single character is
                // skipped, so the result can be shorter than the input.
                case "image":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(2, 1, remark.get(i)));
                    break;
                case "video":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(5, 1, remark.get(i)));
                    break;
                // Comment entries are always kept, whatever their content holds.
                case "comment":
                    list.add(new InformationDetailModle.MediaBean(3, 1, remark.get(i)));
                    break;
                case "audio":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(6, 1, remark.get(i)));
                    break;
                case "text":
                    // A text entry with stylecss exactly "1" gets 7. Any other style value, such
                    // as "0" or null, gets 1 like plain text.
                    if ("1".equals(UnderLine)) {
                        list.add(new InformationDetailModle.MediaBean(7, 1, remark.get(i)));
                    } else {
                        list.add(new InformationDetailModle.MediaBean(1, 1, remark.get(i)));
                    }
                    break;
                // Unlisted types fall back to 1, so unknown entries still show up as text and are
                // not lost.
                default:
                    list.add(new InformationDetailModle.MediaBean(1, 1, remark.get(i)));
            }
        }
        return list;
    }

    public void setRemark(List<InformationDetailModle.MediaBean> remark) {
        this.remark = remark;
    }

    /**
     * Writes the same field as setMedias, so both getMedias and getMediaBean see values set
     * through either setter.
     */
    public void setMediaBean(List<InformationDetailModle.MediaBean> medias) {
        this.medias = medias;
    }

    // Wraps each media entry with an item type chosen by its media type
    public List<InformationDetailModle.MediaBean> getMediaBean() {
        // Applies the getRemark mapping to the appContent list, and the two should stay in step so
        // both lists render alike. For example, the entries [text with stylecss "1", image with
        // content "", video with a long URL] give two items, the text one with 7 and the video one
        // with 5.
        List<InformationDetailModle.MediaBean> list = new ArrayList<>();
        // As in getRemark, a null list gives null and an empty list gives an empty result.
        if (medias == null) return null;
        for (int i = 0; i < medias.size(); i++) {
            String type = medias.get(i).getType();
            String UnderLine = medias.get(i).getStylecss();
            String fileName = medias.get(i).getMediaNote();
            String URL = medias.get(i).getMediaContent();
            switch (type) {
                case "image":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(2, 1, medias.get(i)));
                    break;
                case "video":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(5, 1, medias.get(i)));
                    break;
                case "comment":
                    list.add(new InformationDetailModle.MediaBean(3, 1, medias.get(i)));
                    break;
                case "audio":
                    if (URL.length() > 1)
                        list.add(new InformationDetailModle.MediaBean(6, 1, medias.get(i)));
                    break;
                case "text":
                    if ("1".equals(UnderLine)) {
                        list.add(new InformationDetailModle.MediaBean(7, 1, medias.get(i)));
                    } else {
                        list.add(new InformationDetailModle.MediaBean(1, 1, medias.get(i)));
                    }
                    break;
                default:
                    list.add(new InformationDetailModle.MediaBean(1, 1, medias.get(i)));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEditorTool() {
        return editorTool;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setEditorTool(String editorTool) {
        this.editorTool = editorTool;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getShoulderTitle() {
        return shoulderTitle;
    }

    public void setShoulderTitle(String shoulderTitle) {
        this.shoulderTitle = shoulderTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public int getPageview() {
        return pageview;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
