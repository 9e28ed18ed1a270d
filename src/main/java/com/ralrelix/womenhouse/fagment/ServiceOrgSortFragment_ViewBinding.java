/*
 * Attaches ServiceOrgSortFragment to its inflated layout. Five views are looked up by id into the
 * fragment's fields, and clicks on the reload image are sent to onViewClicked; unbind reverses
 * both.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ServiceOrgSortFragment_ViewBinding implements Unbinder {
  private ServiceOrgSortFragment target;

  /**
   * The reload image is kept here as well so that its listener can be cleared in unbind.
   */
  private View view7f0901d0;

  @UiThread
  public ServiceOrgSortFragment_ViewBinding(final ServiceOrgSortFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivReload field and the click binding, and a missing id throws
    // with both named in the message.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    view7f0901d0 = view;
    // The debouncing listener drops a tap that follows the previous one too quickly, so a double
    // tap requests the tags once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrgSortFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
  }
}
