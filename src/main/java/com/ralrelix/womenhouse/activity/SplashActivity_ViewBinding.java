/*
 * Binds only a click handler for SplashActivity: taps on the ll_splash view call onViewClicked,
 * which skips the video. No fields are assigned, so unbind only removes the listener and marks the
 * binding cleared; a second call throws.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View llSplashView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field of the activity holds this view.
    view = Utils.findRequiredView(source, R.id.ll_splash, "method 'onViewClicked'");
    llSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llSplashView.setOnClickListener(null);
    llSplashView = null;
  }
}
