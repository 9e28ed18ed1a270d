/*
 * Category tag that also serves as a first-level option of the PopTabView filter bar. It keeps two
 * sets of values: id, name, dataTypeId, icon and tags for the tag itself, and tab_id, tab_name and
 * tabs for BaseFilterTabBean. Its children are ChildTabBean entries, which end the hierarchy, and
 * both classes are Serializable.
 */
package com.ralrelix.womenhouse.modle;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类标签；也是筛选栏 PopTabView 的一级选项
 */
public class InfoTagModle implements BaseFilterTabBean<InfoTagModle.ChildTabBean>, Serializable {

    private String id;
    private String name;
    private String dataTypeId;
    private String icon;
    private List<ChildTabBean> tags;
    private String tab_id;
    private String tab_name;
    private List<ChildTabBean> tabs;

    public InfoTagModle() {
    }

    /**
     * Sets only id and name, leaving tab_id, tab_name and tabs null, so getTab_name returns null
     * until setTab_name is called.
     */
    public InfoTagModle(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataTypeId() {
        return dataTypeId;
    }

    public void setDataTypeId(String dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * tags and tabs are separate lists, so setting one does not change the other.
     */
    public void setTags(List<ChildTabBean> tags) {
        this.tags = tags;
    }

    @Override
    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    @Override
    public String getTab_name() {
        return tab_name;
    }

    @Override
    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    @Override
    public List<ChildTabBean> getTabs() {
        // Returns the second-level options stored by setTabs, or null if none were set.
        return tabs;
    }

    @Override
    public void setTabs(List<ChildTabBean> tabs) {
        this.tabs = tabs;
    }

    /*二级选项，没有下级*/
    public static class ChildTabBean implements BaseFilterTabBean<ChildTabBean>, Serializable {
        private String tab_id;
        private String tab_name;

        /**
         * Builds a leaf option with its id and label in one step; the class has no no-argument
         * constructor.
         */
        public ChildTabBean(String tab_id, String tab_name) {
            this.tab_id = tab_id;
            this.tab_name = tab_name;
        }

        @Override
        public String getTab_id() {
            return tab_id;
        }

        public void setTab_id(String tab_id) {
            this.tab_id = tab_id;
        }

        @Override
        public String getTab_name() {
            return tab_name;
        }

        @Override
        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        @Override
        public List<ChildTabBean> getTabs() {
            // A child always reports null for its children, which marks it as the last level.
            return null;
        }

        /**
         * setTabs ignores its argument, so a child can never be given children.
         */
        @Override
        public void setTabs(List<ChildTabBean> tabs) {
        }
    }
}
