/*
 * Connects CollectionCenterActivity's list, swipe layout, empty-state text, search inputs, drawer
 * and drawer panel to views found by id. Taps on the two date fields and the search button go to
 * onViewClicked, which tells them apart by view id. unbind, called from the activity's onDestroy,
 * nulls those fields and removes the three listeners; a second call throws.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CollectionCenterActivity_ViewBinding implements Unbinder {
  private CollectionCenterActivity target;

  /**
   * Each view with a listener is kept so unbind can clear that listener.
   */
  private View view2131296483;

  private View view2131296482;

  private View view2131296367;

  @UiThread
  public CollectionCenterActivity_ViewBinding(CollectionCenterActivity target) {
    // Uses the window's decor view as root, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionCenterActivity_ViewBinding(final CollectionCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
    target.txtNoCollection = Utils.findRequiredViewAsType(source, R.id.txt_no_collection, "field 'txtNoCollection'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtOrgSearch = Utils.findRequiredViewAsType(source, R.id.edt_org_search, "field 'edtOrgSearch'", EditText.class);
    // Each date field is looked up once and serves both as the bound field and as a click source;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.edt_colleation_time_start, "field 'edtColleationTimeStart' and method 'onViewClicked'");
    target.edtColleationTimeStart = Utils.castView(view, R.id.edt_colleation_time_start, "field 'edtColleationTimeStart'", TextView.class);
    view2131296483 = view;
    // Passes the tapped view so onViewClicked can switch on its id; debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_colleation_time_end, "field 'edtColleationTimeEnd' and method 'onViewClicked'");
    target.edtColleationTimeEnd = Utils.castView(view, R.id.edt_colleation_time_end, "field 'edtColleationTimeEnd'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.dlCollection = Utils.findRequiredViewAsType(source, R.id.dl_collection, "field 'dlCollection'", DrawerLayout.class);
    // The search button gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCenterActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.idSwipeLy = null;
    target.txtNoCollection = null;
    target.edtTitle = null;
    target.edtOrgSearch = null;
    target.edtColleationTimeStart = null;
    target.edtColleationTimeEnd = null;
    target.llSearch = null;
    target.dlCollection = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
