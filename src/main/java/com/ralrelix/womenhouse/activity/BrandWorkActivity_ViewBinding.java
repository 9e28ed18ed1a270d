/*
 * Looks up the reload overlay, its two icons, the list and the swipe-refresh layout by id under a
 * source view and assigns them to BrandWorkActivity's fields. unbind nulls those fields and may
 * run only once.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class BrandWorkActivity_ViewBinding implements Unbinder {
  private BrandWorkActivity target;

  public BrandWorkActivity_ViewBinding(BrandWorkActivity target) {
    // Searches the window's decor view, so the activity's layout must already be added, as
    // BrandWorkActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BrandWorkActivity_ViewBinding(BrandWorkActivity target, View source) {
    this.target = target;

    target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandWorkActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
