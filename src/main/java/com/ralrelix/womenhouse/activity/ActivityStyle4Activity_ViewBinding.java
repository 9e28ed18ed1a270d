/*
 * Binds imgLogo, tablayout and viewPager of ActivityStyle4Activity, looked up by id, into its
 * fields, and clears them on unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ActivityStyle4Activity_ViewBinding implements Unbinder {
  private ActivityStyle4Activity target;

  @UiThread
  public ActivityStyle4Activity_ViewBinding(ActivityStyle4Activity target) {
    // With no source view, the lookup uses the activity's decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStyle4Activity_ViewBinding(ActivityStyle4Activity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityStyle4Activity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
