/*
 * Looks up FunctionTabActivity's tablayout and viewPager by id, assigns them to its fields, and
 * nulls those fields again in unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FunctionTabActivity_ViewBinding implements Unbinder {
  private FunctionTabActivity target;

  public FunctionTabActivity_ViewBinding(FunctionTabActivity target) {
    // When no root is given, the decor view is the lookup root, so binding must follow setting the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionTabActivity_ViewBinding(FunctionTabActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks tablayout or view_pager, or holds views of other
    // types there.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FunctionTabActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
