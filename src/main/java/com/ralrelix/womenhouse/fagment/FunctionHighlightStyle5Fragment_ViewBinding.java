/*
 * Connects the fragment's package-visible view fields to views in the inflated layout, and sends
 * taps on the reload image to the fragment's onViewClicked. The constructor looks up each required
 * id in the source view. unbind reverses this: it nulls those fields, removes the click listener,
 * and may run only once.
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

public class FunctionHighlightStyle5Fragment_ViewBinding implements Unbinder {
  private FunctionHighlightStyle5Fragment target;

  /**
   * Keeps the reload image so that unbind can remove its click listener after the fragment's
   * fields have been cleared.
   */
  private View view2131296720;

  public FunctionHighlightStyle5Fragment_ViewBinding(final FunctionHighlightStyle5Fragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type, so a layout change shows up when the fragment is bound.
    target.rl_reload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rl_reload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onViewClicked'");
    target.iv_reload = Utils.castView(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    view2131296720 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FunctionHighlightStyle5Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_reload = null;
    target.iv_reload = null;
    target.ivNoData = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    // Removing the listener stops a late tap from reaching a fragment whose views are already
    // null.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
