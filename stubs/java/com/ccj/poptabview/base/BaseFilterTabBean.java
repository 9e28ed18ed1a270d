/*
 * Stand-in for PopTabView's filter-tab bean base (no registry serves the library): an entry of a
 * filter drop-down, with its id, its shown name and its child entries.
 */
package com.ccj.poptabview.base;

import java.util.List;

public interface BaseFilterTabBean<T> {
    String getTab_id();

    String getTab_name();

    void setTab_name(String tab_name);

    List<T> getTabs();

    void setTabs(List<T> tabs);
}
