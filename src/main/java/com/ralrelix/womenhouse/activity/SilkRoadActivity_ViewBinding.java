/*
 * Connects SilkRoadActivity's view fields to the views in its layout and routes taps on the header
 * image to onViewClicked. The one-argument constructor looks the views up in the window's decor
 * view. unbind clears the fields and the click listener, and may be called only once.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SilkRoadActivity_ViewBinding implements Unbinder {
  private SilkRoadActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.iv is cleared.
   */
  private View ivView;

  @UiThread
  public SilkRoadActivity_ViewBinding(SilkRoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SilkRoadActivity_ViewBinding(final SilkRoadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing header image fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    // DebouncingOnClickListener ignores taps that follow right after a handled one, so a quick
    // double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SilkRoadActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.txtTitle = null;
    target.tablayout = null;
    target.viewPager = null;

    ivView.setOnClickListener(null);
    ivView = null;
  }
}
