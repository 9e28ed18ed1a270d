/*
 * Binds InteractTabFragment's list, swipe layout, reload panel and its two images from the
 * inflated view. Clicks on the reload image and the ask button go to the fragment's onViewClicked,
 * which tells them apart by view id. The binding keeps both clicked views so unbind can detach
 * their listeners. unbind also nulls every bound field, which the fragment's request callbacks
 * rely on to detect a destroyed view, and it throws if called twice.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InteractTabFragment_ViewBinding implements Unbinder {
  private InteractTabFragment target;

  private View ivReloadView;

  private View fabAskQuestionView;

  public InteractTabFragment_ViewBinding(final InteractTabFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has the wrong type, naming the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rl_reload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rl_reload'", RelativeLayout.class);
    View view;
    target.iv_reload = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onViewClicked'"), R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // The ask button is bound only for its click and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.fab_ask_question, "method 'onViewClicked'");
    fabAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InteractTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.rl_reload = null;
    target.iv_reload = null;
    target.ivNoData = null;

    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
    fabAskQuestionView.setOnClickListener(null);
    fabAskQuestionView = null;
  }
}
