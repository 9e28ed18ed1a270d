/*
 * A content block of a detail page (text, image, video, audio or comment) that also serves as the
 * display row built from it. rowType looks at a block's type and content to pick a row type. The
 * copy constructor then builds a new row with that type and a given span size, carrying over all
 * eight content fields. ArticleDetailModle, ExampleDetailModle (through
 * InformationDetailModle.MediaBean) and InteractQAndAModle all build their rows on this class.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 详情内容块（文字、图片、视频、语音、评论）
 */
public class BaseMediaBean extends MultipleItem {

    private String type;
    private String mediaContent;
    private String mediaNote;
    private String stylecss;
    /*评论*/
    private String picUrl;
    private String content;
    private String createTime;
    private String sender;

    /**
     * Passes item type and span size to MultipleItem and leaves every content field null.
     */
    public BaseMediaBean(int itemType, int spanSize) {
        super(itemType, spanSize);
    }

    public BaseMediaBean(int itemType, int spanSize, String contentItem) {
        super(itemType, spanSize, contentItem);
    }

    /**
     * Item type and span size come from the arguments, not from mediaBean, whose own values are
     * not used. The eight content fields are copied by reference.
     */
    public BaseMediaBean(int itemType, int spanSize, BaseMediaBean mediaBean) {
        super(itemType, spanSize);
        this.type = mediaBean.type;
        this.mediaContent = mediaBean.mediaContent;
        this.mediaNote = mediaBean.mediaNote;
        this.stylecss = mediaBean.stylecss;
        this.picUrl = mediaBean.picUrl;
        this.content = mediaBean.content;
        this.createTime = mediaBean.createTime;
        this.sender = mediaBean.sender;
    }

    // Row type by media type: 1 text, 7 subhead text, 2 image, 3 comment, 5 video, 6 audio;
    // 0 = a media entry without content, which is left out
    int rowType() {
        // Example: an image whose mediaContent is "x.jpg" gives 2, while one with "" or a single
        // character gives 0. A comment gives 3 whatever its content, and a text block with
        // stylecss "1" gives 7.
        switch (type) {
            case "image":
                return mediaContent.length() > 1 ? 2 : 0;
            case "comment":
                return 3;
            case "video":
                return mediaContent.length() > 1 ? 5 : 0;
            case "audio":
                return mediaContent.length() > 1 ? 6 : 0;
            case "text":
                // stylecss is compared with "1".equals, so a null stylecss simply gives a plain
                // text row.
                return "1".equals(stylecss) ? 7 : 1;
            // Any other type, including an unknown one, is shown as a plain text row.
            default:
                return 1;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(String mediaContent) {
        this.mediaContent = mediaContent;
    }

    public String getMediaNote() {
        return mediaNote;
    }

    public String getStylecss() {
        return stylecss;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSender() {
        return sender;
    }
}
