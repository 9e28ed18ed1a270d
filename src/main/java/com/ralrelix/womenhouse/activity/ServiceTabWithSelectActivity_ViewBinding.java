/*
 * Connects the activity's view fields to the views in its layout and sends clicks on the reload
 * icon and on the title's right area to onViewClicked. unbind reverses this by clearing those
 * fields and listeners.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ccj.poptabview.PopTabView;
import com.ralrelix.womenhouse.R;

public class ServiceTabWithSelectActivity_ViewBinding implements Unbinder {
  private ServiceTabWithSelectActivity target;

  private View ivReloadView;
  private View llRightView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window.
   */
  public ServiceTabWithSelectActivity_ViewBinding(ServiceTabWithSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTabWithSelectActivity_ViewBinding(final ServiceTabWithSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    ivReloadView = view;
    // The debouncing listener passes a quick repeated tap through as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
    target.popTabviewSort = Utils.findRequiredViewAsType(source, R.id.pop_tabview_sort, "field 'popTabviewSort'", PopTabView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    // This view is found only to attach the click handler, since no field holds it.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTabWithSelectActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.rvList = null;
    target.idSwipeLy = null;
    target.popTabviewSort = null;
    target.search = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
