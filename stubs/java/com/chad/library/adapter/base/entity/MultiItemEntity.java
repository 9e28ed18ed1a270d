/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (no registry serves the library):
 * an item of a BaseMultiItemQuickAdapter tells its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
