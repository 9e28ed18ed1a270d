/*
 * Binds LeaveListActivity's TabLayout and ViewPager from the window's views and throws at bind
 * time if either id is missing or has another type. unbind nulls both fields and may run only
 * once. No click listeners are set, so there is nothing else to release.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LeaveListActivity_ViewBinding implements Unbinder {
  private LeaveListActivity target;

  public LeaveListActivity_ViewBinding(LeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveListActivity_ViewBinding(LeaveListActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LeaveListActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
