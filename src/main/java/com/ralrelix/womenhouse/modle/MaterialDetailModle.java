/*
 * Holds one detail record with author, date, title and organisation fields plus a list of media
 * entries read from the JSON key "contents". getMediaBean turns that raw list into new MediaBean
 * items. Each item's first constructor number comes from the entry's type. Image, video and audio
 * entries with content shorter than two characters are dropped. MediaBean extends MultipleItem,
 * and its copy constructor is what getMediaBean uses to rebuild each entry with the chosen
 * numbers.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:资料中心详情
 */
public class MaterialDetailModle {

    private String author;
    @SerializedName("pubdate")
    private String pubDate;
    private String title;
    private String orgName;
    private String sourceAuthor;
    /**
     * Raw entries from "contents". getMediaBean always returns a new wrapped list, or null, rather
     * than this one.
     */
    @SerializedName("contents")
    private List<MediaBean> medias;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }


    public void setMediaBean(List<MediaBean> medias) {
        this.medias = medias;
    }

    // Wraps each content entry with an item type chosen by its media type
    public List<MediaBean> getMediaBean() {
        List<MediaBean> list = new ArrayList<>();
        // A missing list gives null rather than an empty list. An empty list gives an empty
        // result.
        if (medias == null) return null;
        for (int i = 0; i < medias.size(); i++) {
            String type = medias.get(i).getType();
            // This switch has no text branch and does not read any style value. Text and any
            // unknown type both fall to the default and get 1.
            switch (type) {
                case "image":
                    // The content length is read before the entry is added. Content of "" or one
                    // character drops the entry, so the result can be shorter than the input.
                    if (medias.get(i).getMediaContent().length() > 1)
                        list.add(new MediaBean(2, 1, medias.get(i)));
                    break;
                case "video":
                    if (medias.get(i).getMediaContent().length() > 1)
                        list.add(new MediaBean(5, 1, medias.get(i)));
                    break;
                case "comment":
                    list.add(new MediaBean(3, 1, medias.get(i)));
                    break;
                case "audio":
                    if (medias.get(i).getMediaContent().length() > 1)
                        list.add(new MediaBean(6, 1, medias.get(i)));
                    break;
                default:
                    list.add(new MediaBean(1, 1, medias.get(i)));
            }
        }
        return list;
    }

    /**
     * Each item carries an item type and span size passed up to MultipleItem, plus the raw fields
     * read from "contents".
     */
    public static class MediaBean extends MultipleItem {
        private String id;
        private String type;
        private String mediaContent;
        private String mediaNote;


        public int getOrderby() {
            return orderby;
        }

        public void setOrderby(int orderby) {
            this.orderby = orderby;
        }

        /**
         * Declared below its accessors. It is 0 unless set or copied from another entry.
         */
        private int orderby;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setMediaNote(String mediaNote) {
            this.mediaNote = mediaNote;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Only passes the content string up to MultipleItem. This class's own id, type,
         * mediaContent and mediaNote fields stay null, and orderby stays 0.
         */
        public MediaBean(int itemType, int spanSize, String mediaContent) {
            super(itemType, spanSize, mediaContent);
        }

        public MediaBean(int itemType, int spanSize) {
            super(itemType, spanSize);
        }

        /**
         * Builds a new item from the given item type and span, then copies exactly five fields
         * from the source: id, content, note, type and orderby. getMediaBean relies on this to
         * keep an entry's data while giving it a new item type.
         */
        public MediaBean(int itemType, int spanSize, MediaBean mediaBean) {
            super(itemType, spanSize);
            this.id = mediaBean.getId();
            this.mediaContent = mediaBean.getMediaContent();
            this.mediaNote = mediaBean.getMediaNote();
            this.type = mediaBean.getType();
            this.orderby = mediaBean.getOrderby();
        }
    }
}
