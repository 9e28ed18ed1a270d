/*
 * Article detail with a title, subtitle, creation time and a list of content blocks. getMediaBean
 * turns the raw blocks into display rows and keeps only those that BaseMediaBean.rowType marks as
 * shown.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:我的文章详情
 */
public class ArticleDetailModle {

    private String title;
    private String subTitle;
    private String createTime;
    /**
     * Gson fills this list from the JSON key appContent, not from a key named medias.
     */
    @SerializedName("appContent")
    private List<BaseMediaBean> medias;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    // Wraps each content entry with an item type chosen by its media type
    public List<BaseMediaBean> getMediaBean() {
        // With no content the result is null, not an empty list; otherwise every call builds a
        // fresh list.
        if (medias == null) return null;
        List<BaseMediaBean> list = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            int rowType = medias.get(i).rowType();
            // Blocks with row type 0 are dropped and the rest get span 1. For example, an image
            // whose content is "a" (length 1) is skipped, while one with "x.jpg" becomes a type 2
            // row.
            if (rowType > 0) list.add(new BaseMediaBean(rowType, 1, medias.get(i)));
        }
        return list;
    }
}
