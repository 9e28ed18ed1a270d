/*
 * Binds the activity detail screen's logo image, nine label text views and grid from a view tree
 * onto the activity's fields. A click on any of the nine labels is routed to the activity's single
 * onViewClicked, which tells the labels apart by view id. Unbind reverses this by nulling the
 * fields and detaching each label's listener.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SilkExpoActivity_ViewBinding implements Unbinder {
  private SilkExpoActivity target;

  /**
   * view2131297143 through view2131297151 each keep one clickable label, assigned in the same
   * order as tv_caf1 to tv_caf9, so that unbind can remove its listener after the activity's
   * fields have been nulled.
   */
  private View view2131297143;

  private View view2131297144;

  private View view2131297145;

  private View view2131297146;

  private View view2131297147;

  private View view2131297148;

  private View view2131297149;

  private View view2131297150;

  private View view2131297151;

  /**
   * Uses the activity's decor view as the search root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public SilkExpoActivity_ViewBinding(SilkExpoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SilkExpoActivity_ViewBinding(final SilkExpoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view has another type, naming the
    // field in the message, so a layout lacking any of these eleven ids fails at bind time.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_caf1, "field 'tvCaf1' and method 'onViewClicked'");
    target.tvCaf1 = Utils.castView(view, R.id.tv_caf1, "field 'tvCaf1'", TextView.class);
    view2131297143 = view;
    // Each label gets its own debouncing listener, which ignores rapid repeated clicks and passes
    // the clicked view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf2, "field 'tvCaf2' and method 'onViewClicked'");
    target.tvCaf2 = Utils.castView(view, R.id.tv_caf2, "field 'tvCaf2'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf3, "field 'tvCaf3' and method 'onViewClicked'");
    target.tvCaf3 = Utils.castView(view, R.id.tv_caf3, "field 'tvCaf3'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf4, "field 'tvCaf4' and method 'onViewClicked'");
    target.tvCaf4 = Utils.castView(view, R.id.tv_caf4, "field 'tvCaf4'", TextView.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf5, "field 'tvCaf5' and method 'onViewClicked'");
    target.tvCaf5 = Utils.castView(view, R.id.tv_caf5, "field 'tvCaf5'", TextView.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf6, "field 'tvCaf6' and method 'onViewClicked'");
    target.tvCaf6 = Utils.castView(view, R.id.tv_caf6, "field 'tvCaf6'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf7, "field 'tvCaf7' and method 'onViewClicked'");
    target.tvCaf7 = Utils.castView(view, R.id.tv_caf7, "field 'tvCaf7'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf8, "field 'tvCaf8' and method 'onViewClicked'");
    target.tvCaf8 = Utils.castView(view, R.id.tv_caf8, "field 'tvCaf8'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf9, "field 'tvCaf9' and method 'onViewClicked'");
    target.tvCaf9 = Utils.castView(view, R.id.tv_caf9, "field 'tvCaf9'", TextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no listener here; SilkExpoActivity sets its item click handler in showGrid
    // once the category list has been parsed.
    target.gv4 = Utils.findRequiredViewAsType(source, R.id.gv_4, "field 'gv4'", GridView.class);
  }

  @Override
  public void unbind() {
    SilkExpoActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvCaf1 = null;
    target.tvCaf2 = null;
    target.tvCaf3 = null;
    target.tvCaf4 = null;
    target.tvCaf5 = null;
    target.tvCaf6 = null;
    target.tvCaf7 = null;
    target.tvCaf8 = null;
    target.tvCaf9 = null;
    target.gv4 = null;

    // Listeners are removed only after all fields are cleared. The label views can live on in the
    // layout, and removing each listener drops the reference to the activity that its anonymous
    // class captured.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
