/*
 * Connects HomeBannerSortFragment's view fields to views in its inflated layout and sends clicks
 * on twelve text views to the fragment's onViewClicked. The constructor looks up each id in the
 * given root view, requires the view to exist and have the expected type, then stores it in the
 * fragment field. It also keeps its own reference to every clicked view so that unbind can later
 * detach the listener. unbind works once only: it clears the target first, nulls every fragment
 * field, then removes each click listener so the views no longer refer to the fragment.
 */
package com.ralrelix.womenhouse.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class HomeBannerSortFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks a binding that has already been
   * cleared.
   */
  private HomeBannerSortFragment target;

  /**
   * These references exist only so unbind can remove the click listeners; the fragment's typed
   * fields are nulled separately.
   */
  private View tvHomeFlzxView;
  private View tvHomeScbhView;
  private View tvHomeXywyView;
  private View tvHomeBmxxView;
  private View tvHomeZmjtView;
  private View tvHomeZmnxView;
  private View tvHomeFphdView;
  private View tvHomeZmzyView;
  private View tvHomeZcfgView;
  private View tvHomeWjzlView;
  private View tvHomeSqnxView;
  private View tvHomeBmxcView;

  /**
   * source must be the root of the fragment's inflated layout, or the required lookups below fail.
   */
  public HomeBannerSortFragment_ViewBinding(final HomeBannerSortFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the description names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_home_flzx, "field 'tvHomeFlzx' and method 'onViewClicked'");
    // Throws if the found view is not a TextView; the check uses the same id and field name for
    // its message.
    target.tvHomeFlzx = Utils.castView(view, R.id.tv_home_flzx, "field 'tvHomeFlzx'", TextView.class);
    tvHomeFlzxView = view;
    // The debouncing listener suppresses a rapid repeat click, so one quick double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the twelve text views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_scbh, "field 'tvHomeScbh' and method 'onViewClicked'");
    target.tvHomeScbh = Utils.castView(view, R.id.tv_home_scbh, "field 'tvHomeScbh'", TextView.class);
    tvHomeScbhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_xywy, "field 'tvHomeXywy' and method 'onViewClicked'");
    target.tvHomeXywy = Utils.castView(view, R.id.tv_home_xywy, "field 'tvHomeXywy'", TextView.class);
    tvHomeXywyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_bmxx, "field 'tvHomeBmxx' and method 'onViewClicked'");
    target.tvHomeBmxx = Utils.castView(view, R.id.tv_home_bmxx, "field 'tvHomeBmxx'", TextView.class);
    tvHomeBmxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zmjt, "field 'tvHomeZmjt' and method 'onViewClicked'");
    target.tvHomeZmjt = Utils.castView(view, R.id.tv_home_zmjt, "field 'tvHomeZmjt'", TextView.class);
    tvHomeZmjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zmnx, "field 'tvHomeZmnx' and method 'onViewClicked'");
    target.tvHomeZmnx = Utils.castView(view, R.id.tv_home_zmnx, "field 'tvHomeZmnx'", TextView.class);
    tvHomeZmnxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_fphd, "field 'tvHomeFphd' and method 'onViewClicked'");
    target.tvHomeFphd = Utils.castView(view, R.id.tv_home_fphd, "field 'tvHomeFphd'", TextView.class);
    tvHomeFphdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zmzy, "field 'tvHomeZmzy' and method 'onViewClicked'");
    target.tvHomeZmzy = Utils.castView(view, R.id.tv_home_zmzy, "field 'tvHomeZmzy'", TextView.class);
    tvHomeZmzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zcfg, "field 'tvHomeZcfg' and method 'onViewClicked'");
    target.tvHomeZcfg = Utils.castView(view, R.id.tv_home_zcfg, "field 'tvHomeZcfg'", TextView.class);
    tvHomeZcfgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_wjzl, "field 'tvHomeWjzl' and method 'onViewClicked'");
    target.tvHomeWjzl = Utils.castView(view, R.id.tv_home_wjzl, "field 'tvHomeWjzl'", TextView.class);
    tvHomeWjzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sqnx, "field 'tvHomeSqnx' and method 'onViewClicked'");
    target.tvHomeSqnx = Utils.castView(view, R.id.tv_home_sqnx, "field 'tvHomeSqnx'", TextView.class);
    tvHomeSqnxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_bmxc, "field 'tvHomeBmxc' and method 'onViewClicked'");
    target.tvHomeBmxc = Utils.castView(view, R.id.tv_home_bmxc, "field 'tvHomeBmxc'", TextView.class);
    tvHomeBmxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views take no click listener here, so only their fields are filled; the fragment
    // wires their listeners itself.
    target.idSwipeFunction = Utils.findRequiredViewAsType(source, R.id.id_swipe_function, "field 'idSwipeFunction'", SwipeRefreshLayout.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);
    target.iv_home_information = Utils.findRequiredViewAsType(source, R.id.iv_home_information, "field 'iv_home_information'", ImageView.class);
    target.iv_home_function = Utils.findRequiredViewAsType(source, R.id.iv_home_function, "field 'iv_home_function'", ImageView.class);
    // Every lookup runs before the fragment's initViews, which relies on these image views being
    // non-null.
    target.iv_home_data = Utils.findRequiredViewAsType(source, R.id.iv_home_data, "field 'iv_home_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBannerSortFragment target = this.target;
    // A second unbind call lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released drops this binding's hold on the fragment
    // even if a later step throws.
    this.target = null;

    // After this, any fragment code still touching a bound field sees null, which is why the
    // fragment's network callbacks check for it.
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
    // The swipe layout and gallery are nulled along with the rest, which the fragment's response
    // handler depends on to stop early.
    target.idSwipeFunction = null;
    target.gallery = null;
    target.iv_home_information = null;
    target.iv_home_function = null;
    target.iv_home_data = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous click callback.
    tvHomeFlzxView.setOnClickListener(null);
    tvHomeFlzxView = null;
    tvHomeScbhView.setOnClickListener(null);
    tvHomeScbhView = null;
    tvHomeXywyView.setOnClickListener(null);
    tvHomeXywyView = null;
    tvHomeBmxxView.setOnClickListener(null);
    tvHomeBmxxView = null;
    tvHomeZmjtView.setOnClickListener(null);
    tvHomeZmjtView = null;
    tvHomeZmnxView.setOnClickListener(null);
    tvHomeZmnxView = null;
    tvHomeFphdView.setOnClickListener(null);
    tvHomeFphdView = null;
    tvHomeZmzyView.setOnClickListener(null);
    tvHomeZmzyView = null;
    tvHomeZcfgView.setOnClickListener(null);
    tvHomeZcfgView = null;
    tvHomeWjzlView.setOnClickListener(null);
    tvHomeWjzlView = null;
    tvHomeSqnxView.setOnClickListener(null);
    tvHomeSqnxView = null;
    tvHomeBmxcView.setOnClickListener(null);
    // Once every reference is cleared the binding holds nothing, and only a fresh bind can set
    // these fields again.
    tvHomeBmxcView = null;
  }
}
