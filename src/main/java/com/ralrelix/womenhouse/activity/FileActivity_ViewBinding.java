/*
 * Attaches click listeners to the file review and file check entries, both forwarding the tapped
 * view to FileActivity.onViewClicked. Each view is required, so a missing id fails when binding
 * runs.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  /**
   * These two fields keep the clicked views only so unbind can remove their listeners.
   */
  private View view7f08041d;

  private View view7f08041b;

  /**
   * Searches the window decor view, so the content view must already be set.
   */
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_file_review, "method 'onViewClicked'");
    view7f08041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the activity can choose the screen by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_file_check, "method 'onViewClicked'");
    view7f08041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08041d.setOnClickListener(null);
    view7f08041d = null;
    view7f08041b.setOnClickListener(null);
    view7f08041b = null;
  }
}
