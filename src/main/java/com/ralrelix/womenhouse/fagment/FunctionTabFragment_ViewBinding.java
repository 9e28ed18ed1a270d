/*
 * Binds the tablayout and viewPager fields of FunctionTabFragment to their layout ids, failing if
 * either is missing, and clears both in unbind.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FunctionTabFragment_ViewBinding implements Unbinder {
  private FunctionTabFragment target;

  public FunctionTabFragment_ViewBinding(FunctionTabFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FunctionTabFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
