/*
 * Wires an ArticleTabActivity's tablayout and viewPager fields to the TabLayout and ViewPager
 * found by id under a root view, which is the window's decor view by default, and sets both fields
 * back to null in unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ArticleTabActivity_ViewBinding implements Unbinder {
  private ArticleTabActivity target;

  public ArticleTabActivity_ViewBinding(ArticleTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleTabActivity_ViewBinding(ArticleTabActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticleTabActivity target = this.target;
    // Target is cleared before the fields, so a second unbind finds it null and throws; each
    // binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
