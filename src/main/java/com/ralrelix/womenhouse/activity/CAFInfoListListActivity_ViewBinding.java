/*
 * Generated ButterKnife binding for CAFInfoListListActivity: the constructor fills the activity's
 * list, swipe layout, reload container and two icon fields from the view tree, and makes a click
 * on the reload icon call onViewClicked(). unbind nulls those fields and detaches the listener.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CAFInfoListListActivity_ViewBinding implements Unbinder {
  private CAFInfoListListActivity target;

  private View ivReloadView;

  public CAFInfoListListActivity_ViewBinding(CAFInfoListListActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CAFInfoListListActivity_ViewBinding(final CAFInfoListListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rl_reload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rl_reload'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onViewClicked'");
    target.iv_reload = Utils.castView(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    CAFInfoListListActivity target = this.target;
    // Calling unbind twice throws instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.rl_reload = null;
    target.iv_reload = null;
    target.ivNoData = null;

    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
  }
}
