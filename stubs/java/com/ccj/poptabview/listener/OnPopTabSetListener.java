/*
 * Stand-in for PopTabView's choice listener (no registry serves the library): told the tab index,
 * its title, the loader's params of the chosen entries (their tab ids) and their shown names.
 */
package com.ccj.poptabview.listener;

public interface OnPopTabSetListener<T> {
    void onPopTabSet(int index, String lable, T params, String value);
}
