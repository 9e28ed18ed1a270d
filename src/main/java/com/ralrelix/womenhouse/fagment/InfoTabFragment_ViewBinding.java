/*
 * ButterKnife binding for InfoTabFragment: it assigns the tab layout and view pager from the
 * inflated view, and unbind sets them back to null. A second unbind throws IllegalStateException.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InfoTabFragment_ViewBinding implements Unbinder {
  private InfoTabFragment target;

  @UiThread
  public InfoTabFragment_ViewBinding(InfoTabFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
