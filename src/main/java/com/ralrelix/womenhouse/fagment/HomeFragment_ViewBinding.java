/*
 * Connects HomeFragment to its inflated layout. The constructor looks up every view field by id,
 * stores it on the fragment, and gives each of the twelve text shortcuts a click listener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field so that unbind
 * can later detach its listener. unbind reverses the constructor: it clears the target, nulls all
 * seventeen view fields and removes the listeners, and it may only run once.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.ralrelix.womenhouse.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Holds this clickable text view so unbind can remove its listener; the fields below do the same
   * for the other eleven text shortcuts.
   */
  private View view2131297205;

  private View view2131297207;

  private View view2131297210;

  private View view2131297202;

  private View view2131297212;

  private View view2131297213;

  private View view2131297206;

  private View view2131297214;

  private View view2131297211;

  private View view2131297209;

  private View view2131297208;

  private View view2131297201;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted description names the field, plus the method where a listener is bound, in that error.
   * All fields are set before this returns, which the fragment's initViews relies on.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", XBanner.class);
    // One local is reused for each clickable view: the view is found, cast into the fragment's
    // field, kept for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_flzx, "field 'tvHomeFlzx' and method 'onViewClicked'");
    target.tvHomeFlzx = Utils.castView(view, R.id.tv_home_flzx, "field 'tvHomeFlzx'", TextView.class);
    view2131297205 = view;
    // The listener captures the target parameter rather than the field. DebouncingOnClickListener
    // ignores further clicks on any debounced view until its posted re-enable runs on the main
    // thread, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_scbh, "field 'tvHomeScbh' and method 'onViewClicked'");
    target.tvHomeScbh = Utils.castView(view, R.id.tv_home_scbh, "field 'tvHomeScbh'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_xywy, "field 'tvHomeXywy' and method 'onViewClicked'");
    target.tvHomeXywy = Utils.castView(view, R.id.tv_home_xywy, "field 'tvHomeXywy'", TextView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_bmxx, "field 'tvHomeBmxx' and method 'onViewClicked'");
    target.tvHomeBmxx = Utils.castView(view, R.id.tv_home_bmxx, "field 'tvHomeBmxx'", TextView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets the same forwarding listener as the rest; onViewClicked decides by id what
    // each one opens, so all twelve listeners are identical.
    view = Utils.findRequiredView(source, R.id.tv_home_zmjt, "field 'tvHomeZmjt' and method 'onViewClicked'");
    target.tvHomeZmjt = Utils.castView(view, R.id.tv_home_zmjt, "field 'tvHomeZmjt'", TextView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zmnx, "field 'tvHomeZmnx' and method 'onViewClicked'");
    target.tvHomeZmnx = Utils.castView(view, R.id.tv_home_zmnx, "field 'tvHomeZmnx'", TextView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_fphd, "field 'tvHomeFphd' and method 'onViewClicked'");
    target.tvHomeFphd = Utils.castView(view, R.id.tv_home_fphd, "field 'tvHomeFphd'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zmzy, "field 'tvHomeZmzy' and method 'onViewClicked'");
    target.tvHomeZmzy = Utils.castView(view, R.id.tv_home_zmzy, "field 'tvHomeZmzy'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zcfg, "field 'tvHomeZcfg' and method 'onViewClicked'");
    target.tvHomeZcfg = Utils.castView(view, R.id.tv_home_zcfg, "field 'tvHomeZcfg'", TextView.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_wjzl, "field 'tvHomeWjzl' and method 'onViewClicked'");
    target.tvHomeWjzl = Utils.castView(view, R.id.tv_home_wjzl, "field 'tvHomeWjzl'", TextView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sqnx, "field 'tvHomeSqnx' and method 'onViewClicked'");
    target.tvHomeSqnx = Utils.castView(view, R.id.tv_home_sqnx, "field 'tvHomeSqnx'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_bmxc, "field 'tvHomeBmxc' and method 'onViewClicked'");
    target.tvHomeBmxc = Utils.castView(view, R.id.tv_home_bmxc, "field 'tvHomeBmxc'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The swipe layout and the three image shortcuts get no listener here; HomeFragment.initViews
    // sets theirs after binding.
    target.idSwipeFunction = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'idSwipeFunction'", SwipeRefreshLayout.class);
    target.iv_home_information = Utils.findRequiredViewAsType(source, R.id.iv_home_information, "field 'iv_home_information'", ImageView.class);
    target.iv_home_function = Utils.findRequiredViewAsType(source, R.id.iv_home_function, "field 'iv_home_function'", ImageView.class);
    target.iv_home_data = Utils.findRequiredViewAsType(source, R.id.iv_home_data, "field 'iv_home_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated call fails fast with IllegalStateException instead of nulling the fields twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what makes its network callbacks see null views and return
    // once the view is destroyed.
    target.bannerHome = null;
    target.tvHomeFlzx = null;
    target.tvHomeScbh = null;
    target.tvHomeXywy = null;
    target.tvHomeBmxx = null;
    target.tvHomeZmjt = null;
    target.tvHomeZmnx = null;
    target.tvHomeFphd = null;
    target.tvHomeZmzy = null;
    target.tvHomeZcfg = null;
    target.tvHomeWjzl = null;
    target.tvHomeSqnx = null;
    target.tvHomeBmxc = null;
    target.idSwipeFunction = null;
    target.iv_home_information = null;
    target.iv_home_function = null;
    target.iv_home_data = null;

    // Each listener holds the fragment, so removing it drops the view's path to the fragment;
    // clearing the field then stops the binding from holding the view.
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
  }
}
