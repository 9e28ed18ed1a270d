/*
 * Thin RecyclerView holder that looks up child views of its item by id on every call, without
 * caching them.
 */
package com.ralrelix.womenhouse.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setVisibility(int id, int visibility) {
        // Throws NullPointerException if id is not in the item layout, because getView then
        // returns null.
        getView(id).setVisibility(visibility);
    }

    public View getConvertView() {
        return itemView;
    }
}
