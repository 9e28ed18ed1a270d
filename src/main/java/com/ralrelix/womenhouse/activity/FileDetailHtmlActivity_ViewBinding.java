/*
 * Binds FileDetailHtmlActivity's recyclerView field to the rv_list view and clears it on unbind.
 * The one-argument constructor searches the window's decor view. unbind() may run once only; a
 * second call throws IllegalStateException.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FileDetailHtmlActivity_ViewBinding implements Unbinder {
    private FileDetailHtmlActivity target;

    @UiThread
    public FileDetailHtmlActivity_ViewBinding(FileDetailHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileDetailHtmlActivity_ViewBinding(FileDetailHtmlActivity target, View source) {
        this.target = target;

        // Throws if rv_list is missing or is not a RecyclerView, so a layout without it fails at
        // bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileDetailHtmlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
