/*
 * Binds ExpertQuestionsActivity's list, swipe layout, reload panel, reload image and no-data image
 * to views found by id, and sends reload-image taps to the activity's onViewClicked. Every view is
 * required and type-checked when binding runs. unbind nulls the fields, detaches the listener, and
 * throws if it is called twice.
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

public class ExpertQuestionsActivity_ViewBinding implements Unbinder {
  private ExpertQuestionsActivity target;

  /**
   * Held only so unbind can detach the reload image's click listener.
   */
  private View view7f0803b6;

  /**
   * Searches the decor view, so the activity's content view must already be set.
   */
  public ExpertQuestionsActivity_ViewBinding(ExpertQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertQuestionsActivity_ViewBinding(final ExpertQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // The activity later reassigns mRecyclerView and mSwipeLayout by findViewById with these same
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rl_reload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rl_reload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onViewClicked'");
    target.iv_reload = Utils.castView(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    view7f0803b6 = view;
    // Rapid repeated taps are collapsed into a single retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpertQuestionsActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.rl_reload = null;
    target.iv_reload = null;
    target.ivNoData = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f0803b6.setOnClickListener(null);
    view7f0803b6 = null;
  }
}
