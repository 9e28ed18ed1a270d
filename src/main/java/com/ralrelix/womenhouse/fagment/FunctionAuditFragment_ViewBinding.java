/*
 * Connects a FunctionAuditFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each required view by id and stores it in the fragment's fields. It
 * also gives the reload image a debounced click listener that forwards to the fragment's
 * onViewClicked, and keeps that image in its own field. unbind must run once after construction:
 * it clears every view field, detaches the listener and drops its references.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FunctionAuditFragment_ViewBinding implements Unbinder {
  private FunctionAuditFragment target;

  /**
   * Keeps the reload image so unbind can remove the click listener attached here.
   */
  private View view2131296720;

  @UiThread
  public FunctionAuditFragment_ViewBinding(final FunctionAuditFragment target, View source) {
    this.target = target;

    View view;
    target.rl_reload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rl_reload'", RelativeLayout.class);
    // A required lookup throws if the layout has no view with this id; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onViewClicked'");
    target.iv_reload = Utils.castView(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", TabLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAuditFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_reload = null;
    target.iv_reload = null;
    target.ivNoData = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.tabLl = null;
    target.llContainer = null;

    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
