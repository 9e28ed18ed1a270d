/*
 * Binds the tab activity's TabLayout and ViewPager by id and attaches a debounced click listener
 * to rl_start_live that calls onViewClicked. The activity has no field for that view, so it is
 * kept here only so that unbind can clear its listener. The one-argument constructor binds against
 * the window's decor view. unbind nulls both fields, removes the listener, and throws if called a
 * second time.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class MyInteractListAllTabActivity_ViewBinding implements Unbinder {
  private MyInteractListAllTabActivity target;

  private View rlStartLiveView;

  @UiThread
  public MyInteractListAllTabActivity_ViewBinding(MyInteractListAllTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInteractListAllTabActivity_ViewBinding(final MyInteractListAllTabActivity target,
      View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The lookup fails at bind time if rl_start_live is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_start_live, "method 'onViewClicked'");
    rlStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInteractListAllTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    rlStartLiveView.setOnClickListener(null);
    rlStartLiveView = null;
  }
}
