/*
 * ButterKnife binding for InfoTabActivity, matching the activity's @BindView and @OnClick fields.
 * The constructor fills the five view fields from the layout and attaches debounced click
 * listeners to the more and less icons. unbind clears the fields and detaches the listeners, and a
 * second call throws.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InfoTabActivity_ViewBinding implements Unbinder {
  private InfoTabActivity target;

  private View imgMoreTabView;
  private View imgLessTabView;

  @UiThread
  public InfoTabActivity_ViewBinding(InfoTabActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoTabActivity_ViewBinding(final InfoTabActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has
    // an unexpected class.
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", SearchView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_more_tab, "field 'imgMoreTab' and method 'onViewClicked'");
    target.imgMoreTab = Utils.castView(view, R.id.img_more_tab, "field 'imgMoreTab'", ImageView.class);
    imgMoreTabView = view;
    // Rapid repeat taps are collapsed before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_less_tab, "field 'imgLessTab' and method 'onViewClickedless'");
    target.imgLessTab = Utils.castView(view, R.id.img_less_tab, "field 'imgLessTab'", ImageView.class);
    imgLessTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedless();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTabActivity target = this.target;
    // Guards against a double unbind, for example if onDestroy ran twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearch = null;
    target.tablayout = null;
    target.viewPager = null;
    target.imgMoreTab = null;
    target.imgLessTab = null;

    // Removes the listeners that capture the activity so it is not kept alive through its views.
    imgMoreTabView.setOnClickListener(null);
    imgMoreTabView = null;
    imgLessTabView.setOnClickListener(null);
    imgLessTabView = null;
  }
}
