/*
 * Finds the RecyclerView with id rv_list under a root view and stores it in the sign-up detail
 * activity's rvList field. unbind clears it. The single-argument constructor searches from the
 * window's decor view.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CommunityFunctionSignUpDetailActivity_ViewBinding implements Unbinder {
    private CommunityFunctionSignUpDetailActivity target;

    @UiThread
    public CommunityFunctionSignUpDetailActivity_ViewBinding(CommunityFunctionSignUpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityFunctionSignUpDetailActivity_ViewBinding(CommunityFunctionSignUpDetailActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    /**
     * Throws if called a second time, because the first call sets target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommunityFunctionSignUpDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
