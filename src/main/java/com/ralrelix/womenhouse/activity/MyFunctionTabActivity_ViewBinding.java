/*
 * Wires MyFunctionTabActivity's tab strip, pager and button fields to its layout and routes clicks
 * on txt_btn to onViewClicked; unbind undoes both.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class MyFunctionTabActivity_ViewBinding implements Unbinder {
  private MyFunctionTabActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's own txtBtn field has
   * been nulled.
   */
  private View txtBtnView;

  public MyFunctionTabActivity_ViewBinding(MyFunctionTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFunctionTabActivity_ViewBinding(final MyFunctionTabActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The view is looked up once and then cast, so the txtBtn field and the click handler use the
    // same view.
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'onViewClicked'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    txtBtnView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so rapid taps do
    // not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFunctionTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.txtBtn = null;

    // Removing the listener drops the activity reference that the anonymous listener captured
    // through the final target parameter.
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
  }
}
