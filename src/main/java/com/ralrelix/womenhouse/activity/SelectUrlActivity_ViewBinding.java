/*
 * Finds the URL activity's text field and two buttons in a root view and stores them on the
 * activity. It attaches click listeners that call select and reset. The clicked views are also
 * kept in this object, so unbind can remove the listeners as well as clear the fields.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SelectUrlActivity_ViewBinding implements Unbinder {
  private SelectUrlActivity target;

  private View btnEtSelectUrlView;
  private View btnResetView;

  public SelectUrlActivity_ViewBinding(SelectUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectUrlActivity_ViewBinding(final SelectUrlActivity target, View source) {
    this.target = target;

    View view;
    target.et_select_url = Utils.findRequiredViewAsType(source, R.id.et_select_url, "field 'et_select_url'", EditText.class);
    // Lookup and type check are split into findRequiredView and castView so the raw view can be
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_et_select_url, "field 'btn_et_select_url' and method 'select'");
    target.btn_et_select_url = Utils.castView(view, R.id.btn_et_select_url, "field 'btn_et_select_url'", Button.class);
    btnEtSelectUrlView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls select only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'reset'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  public void unbind() {
    SelectUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_select_url = null;
    target.btn_et_select_url = null;
    target.btn_reset = null;

    // Listeners are removed before the references are dropped; otherwise the buttons would still
    // hold closures over the activity.
    btnEtSelectUrlView.setOnClickListener(null);
    btnEtSelectUrlView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
