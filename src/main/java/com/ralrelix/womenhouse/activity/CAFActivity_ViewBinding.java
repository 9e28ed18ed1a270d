/*
 * Generated ButterKnife binding for CAFActivity: the constructor finds the logo image and nine
 * tiles in the given view tree, wires each tile to the activity's onViewClicked, and keeps the
 * tile views so unbind can detach them. ButterKnife.bind(activity) creates it in onCreate and
 * returns it as the Unbinder that onDestroy calls.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CAFActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CAFActivity target;

  /**
   * These tile references exist only so unbind can remove each listener.
   */
  private View tvCaf1View;
  private View tvCaf2View;
  private View tvCaf3View;
  private View tvCaf4View;
  private View tvCaf5View;
  private View tvCaf6View;
  private View tvCaf7View;
  private View tvCaf8View;
  private View tvCaf9View;

  public CAFActivity_ViewBinding(CAFActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CAFActivity_ViewBinding(final CAFActivity target, View source) {
    this.target = target;

    // The required lookups throw an IllegalStateException carrying the description string when the
    // layout lacks the id or, for the typed lookup, the view has another type.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_caf1, "method 'onViewClicked'");
    tvCaf1View = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread runs
    // its posted re-enable, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf2, "method 'onViewClicked'");
    tvCaf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf3, "method 'onViewClicked'");
    tvCaf3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf4, "method 'onViewClicked'");
    tvCaf4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf5, "method 'onViewClicked'");
    tvCaf5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf6, "method 'onViewClicked'");
    tvCaf6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf7, "method 'onViewClicked'");
    tvCaf7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf8, "method 'onViewClicked'");
    tvCaf8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caf9, "method 'onViewClicked'");
    tvCaf9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CAFActivity target = this.target;
    // A second unbind throws rather than dereferencing tile fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's field so it no longer holds the image view after destroy.
    target.imgLogo = null;

    // Removing each listener drops the tile's link back to the activity.
    tvCaf1View.setOnClickListener(null);
    tvCaf1View = null;
    tvCaf2View.setOnClickListener(null);
    tvCaf2View = null;
    tvCaf3View.setOnClickListener(null);
    tvCaf3View = null;
    tvCaf4View.setOnClickListener(null);
    tvCaf4View = null;
    tvCaf5View.setOnClickListener(null);
    tvCaf5View = null;
    tvCaf6View.setOnClickListener(null);
    tvCaf6View = null;
    tvCaf7View.setOnClickListener(null);
    tvCaf7View = null;
    tvCaf8View.setOnClickListener(null);
    tvCaf8View = null;
    tvCaf9View.setOnClickListener(null);
    tvCaf9View = null;
  }
}
