/*
 * Stand-in for PopTabView's default result loader (no registry serves the library): the chosen
 * entries' tab ids, and their names, joined with ",".
 */
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

public class ResultLoaderImp implements ResultLoader<String> {
    @Override
    public String getResultParams(List<BaseFilterTabBean> chosen) {
        StringBuilder ids = new StringBuilder();
        for (BaseFilterTabBean bean : chosen) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getTab_id());
        }
        return ids.toString();
    }

    @Override
    public String getResultShowValues(List<BaseFilterTabBean> chosen) {
        StringBuilder names = new StringBuilder();
        for (BaseFilterTabBean bean : chosen) {
            names.append(names.length() == 0 ? "" : ",").append(bean.getTab_name());
        }
        return names.toString();
    }
}
