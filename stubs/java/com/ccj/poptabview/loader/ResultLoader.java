/*
 * Stand-in for PopTabView's result loader (no registry serves the library): turns the chosen
 * filter entries into the params and the shown text handed to the listener.
 */
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

public interface ResultLoader<T> {
    T getResultParams(List<BaseFilterTabBean> chosen);

    String getResultShowValues(List<BaseFilterTabBean> chosen);
}
