/*
 * Binds InteractListActivity's reload image, no-data image, reload container, search box, list and
 * swipe layout to its fields by id. Clicks on the reload image go to the activity's no-argument
 * onViewClicked. unbind clears those fields and the listener, and fails if called twice.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InteractListActivity_ViewBinding implements Unbinder {
  private InteractListActivity target;

  /**
   * Held only so unbind can detach the reload listener.
   */
  private View ivReloadView;

  public InteractListActivity_ViewBinding(InteractListActivity target) {
    // Looks views up under the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InteractListActivity_ViewBinding(final InteractListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_reload is missing, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InteractListActivity target = this.target;
    // target doubles as the bound flag; null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.search = null;
    target.rvList = null;
    target.idSwipeLy = null;

    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
  }
}
