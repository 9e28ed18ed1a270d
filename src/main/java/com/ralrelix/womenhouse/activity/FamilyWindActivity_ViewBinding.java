/*
 * Attaches click listeners to the family-tradition image and seven text labels, all forwarding the
 * tapped view to FamilyWindActivity.onViewClicked. The activity then switches on the view's id. No
 * view fields are assigned on the activity; the binding keeps each clicked view itself so unbind
 * can detach the listeners. Every view is required, so a layout missing any of these ids fails as
 * soon as binding runs.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FamilyWindActivity_ViewBinding implements Unbinder {
  private FamilyWindActivity target;

  /**
   * Each of these eight fields holds one clicked view, kept only so unbind can remove its
   * listener.
   */
  private View view7f0801ca;

  private View view7f080527;

  private View view7f080528;

  private View view7f080529;

  private View view7f08052a;

  private View view7f08052b;

  private View view7f08052c;

  private View view7f08052d;

  /**
   * Searches the window decor view, so binding must follow setting the content view.
   */
  public FamilyWindActivity_ViewBinding(FamilyWindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyWindActivity_ViewBinding(final FamilyWindActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the required view is missing.
    view = Utils.findRequiredView(source, R.id.img_jfjx, "method 'onViewClicked'");
    view7f0801ca = view;
    // Debouncing turns rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity can tell the image from the labels by id.
        target.onViewClicked(p0);
      }
    });
    // The seven labels share the same handler; the activity matches each label's text to a
    // category.
    view = Utils.findRequiredView(source, R.id.tv_famiy_1, "method 'onViewClicked'");
    view7f080527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_2, "method 'onViewClicked'");
    view7f080528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_3, "method 'onViewClicked'");
    view7f080529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_4, "method 'onViewClicked'");
    view7f08052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_5, "method 'onViewClicked'");
    view7f08052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_6, "method 'onViewClicked'");
    view7f08052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famiy_7, "method 'onViewClicked'");
    view7f08052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only target is checked and cleared here, because no activity fields were bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, dropping the anonymous classes'
    // references to the activity.
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
    view7f080527.setOnClickListener(null);
    view7f080527 = null;
    view7f080528.setOnClickListener(null);
    view7f080528 = null;
    view7f080529.setOnClickListener(null);
    view7f080529 = null;
    view7f08052a.setOnClickListener(null);
    view7f08052a = null;
    view7f08052b.setOnClickListener(null);
    view7f08052b = null;
    view7f08052c.setOnClickListener(null);
    view7f08052c = null;
    view7f08052d.setOnClickListener(null);
    view7f08052d = null;
  }
}
