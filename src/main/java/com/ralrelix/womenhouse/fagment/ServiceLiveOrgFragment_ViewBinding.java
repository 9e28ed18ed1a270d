/*
 * Binds the tab layout and content frame of ServiceLiveOrgFragment to its fields and routes clicks
 * on tab_service_org to onViewClicked. unbind nulls the two fields and removes the listener.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ServiceLiveOrgFragment_ViewBinding implements Unbinder {
  private ServiceLiveOrgFragment target;

  /**
   * tab_service_org has no field in the fragment, so this reference is the only way unbind can
   * reach it to detach the listener.
   */
  private View view7f090346;

  @UiThread
  public ServiceLiveOrgFragment_ViewBinding(final ServiceLiveOrgFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Throws if tab_service_org is missing from source; the message names onViewClicked.
    view = Utils.findRequiredView(source, R.id.tab_service_org, "method 'onViewClicked'");
    view7f090346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceLiveOrgFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.flContent = null;

    view7f090346.setOnClickListener(null);
    view7f090346 = null;
  }
}
