/*
 * List entry for a multi-layout adapter: the library calls getItemType through MultiItemEntity to
 * choose a row layout, while spanSize and contentItem are carried along with it.
 */
package com.ralrelix.womenhouse.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局列表条目基类：条目类型、所占列数、文字内容
 */
public class MultipleItem implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private String contentItem;

    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Chains to the two-argument form; used on its own, that form leaves contentItem null.
     */
    public MultipleItem(int itemType, int spanSize, String contentItem) {
        this(itemType, spanSize);
        this.contentItem = contentItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContentItem() {
        return contentItem;
    }
}
