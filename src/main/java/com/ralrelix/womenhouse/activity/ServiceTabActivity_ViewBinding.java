/*
 * Assigns the five views of ServiceTabActivity from the given root view, which defaults to the
 * activity's decor view: the search view, tab layout, pager and two image views. unbind sets them
 * all back to null.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ServiceTabActivity_ViewBinding implements Unbinder {
  private ServiceTabActivity target;

  public ServiceTabActivity_ViewBinding(ServiceTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTabActivity_ViewBinding(ServiceTabActivity target, View source) {
    this.target = target;

    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", SearchView.class);
    // Each lookup throws if the id is missing or the view has the wrong type, so after binding the
    // activity can use the fields without null checks.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgMoreTab = Utils.findRequiredViewAsType(source, R.id.img_more_tab, "field 'imgMoreTab'", ImageView.class);
    target.imgLessTab = Utils.findRequiredViewAsType(source, R.id.img_less_tab, "field 'imgLessTab'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceTabActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearch = null;
    target.tablayout = null;
    target.viewPager = null;
    target.imgMoreTab = null;
    target.imgLessTab = null;
  }
}
