/*
 * Finds the reload image, no-data image, reload panel, list and swipe layout of an
 * AtlasPicturesListActivity by id and assigns them to its fields. A click on the reload image
 * calls onViewClicked. unbind nulls every field and removes that click listener, and throws if it
 * is called twice.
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

public class AtlasPicturesListActivity_ViewBinding implements Unbinder {
  private AtlasPicturesListActivity target;

  /**
   * Kept so unbind can still detach the click listener after target has been cleared.
   */
  private View ivReloadView;

  public AtlasPicturesListActivity_ViewBinding(AtlasPicturesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtlasPicturesListActivity_ViewBinding(final AtlasPicturesListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    ivReloadView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AtlasPicturesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.rvList = null;
    target.idSwipeLy = null;

    // Removing the listener stops a later click from calling onViewClicked on an activity whose
    // views are gone.
    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
  }
}
