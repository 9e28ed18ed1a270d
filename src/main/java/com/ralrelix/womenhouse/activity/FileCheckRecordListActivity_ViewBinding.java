/*
 * Binds FileCheckRecordListActivity's list, no-data image, reload container and reload icon by id
 * into the activity's fields. There are no click listeners, so unbind only nulls those fields and
 * refuses a second call.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FileCheckRecordListActivity_ViewBinding implements Unbinder {
    private FileCheckRecordListActivity target;

    @UiThread
    public FileCheckRecordListActivity_ViewBinding(FileCheckRecordListActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileCheckRecordListActivity_ViewBinding(FileCheckRecordListActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the layout or the view has the
        // wrong type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
        target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileCheckRecordListActivity target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ivNoData = null;
        target.rlReload = null;
        target.ivReload = null;
    }
}
