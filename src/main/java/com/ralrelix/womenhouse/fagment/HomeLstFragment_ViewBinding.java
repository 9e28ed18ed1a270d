/*
 * Binds a HomeLstFragment to its view. It fills the fragment's list, swipe layout and back-to-top
 * button fields, and it routes a debounced click on that button to the fragment's no-argument
 * onViewClicked. unbind, called from the fragment's onDestroyView, sets those fields to null and
 * removes the listener; it may run only once.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class HomeLstFragment_ViewBinding implements Unbinder {
    private HomeLstFragment target;

    private View view2131296374;

    public HomeLstFragment_ViewBinding(final HomeLstFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop' and method 'onViewClicked'");
        target.btnToTop = Utils.castView(view, R.id.btn_to_top, "field 'btnToTop'", Button.class);
        view2131296374 = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap scrolls to the top
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeLstFragment target = this.target;
        // Throws on a repeat call, because the line below clears this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.btnToTop = null;

        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }
}
