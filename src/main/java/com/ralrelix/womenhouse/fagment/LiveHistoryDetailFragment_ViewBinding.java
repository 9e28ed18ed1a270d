/*
 * Connects the chat record fragment's bound view fields and its reload click handler to the views
 * of the inflated layout, and undoes that. The constructor looks up each view by id through Utils,
 * which fails if a required view is missing or has the wrong type. Clicks on the reload image go
 * through a DebouncingOnClickListener to onViewClicked, which takes no arguments. unbind sets the
 * fields to null and removes the listener, and a second call throws IllegalStateException.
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

public class LiveHistoryDetailFragment_ViewBinding implements Unbinder {
  private LiveHistoryDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the reload image.
   */
  private View view2131296720;

  @UiThread
  public LiveHistoryDetailFragment_ViewBinding(final LiveHistoryDetailFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryDetailFragment target = this.target;
    // A null target means unbind already ran; the fragment calls unbind in onDestroy, so this
    // throws if that path runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.rvList = null;
    target.idSwipeLy = null;

    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
