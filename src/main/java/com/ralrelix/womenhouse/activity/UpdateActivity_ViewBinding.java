/*
 * Binds UpdateActivity's check button and version label and routes button taps to onViewClicked.
 * The button view is looked up once and used both as the field, cast to Button, and as the click
 * target. unbind clears both fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View tvCheckUpdateView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onViewClicked'");
    // castView throws if the view with this id isn't a Button, naming the field from the
    // description in the error.
    target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", Button.class);
    // Kept separately so unbind can still detach the listener after the field is nulled.
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtVersionCode = Utils.findRequiredViewAsType(source, R.id.txt_version_code, "field 'txtVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckUpdate = null;
    target.txtVersionCode = null;

    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
  }
}
