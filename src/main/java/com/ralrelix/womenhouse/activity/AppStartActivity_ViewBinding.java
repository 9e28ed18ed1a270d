/*
 * Connects AppStartActivity's start image to onViewClicked through a debouncing click listener and
 * undoes that link on unbind. The one-argument constructor searches the window's decor view, and
 * unbind clears the target and the listener.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  private View view2131296639;

  public AppStartActivity_ViewBinding(AppStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_app_start is not in the layout.
    view = Utils.findRequiredView(source, R.id.img_app_start, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppStartActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
