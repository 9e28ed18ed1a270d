/*
 * Connects the activity's RecyclerView field to the rlv_information_detail view found under the
 * window's decor view, and unbind clears that field. A second unbind throws because the target is
 * nulled on the first call.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ExampleDetailActivity_ViewBinding implements Unbinder {
  private ExampleDetailActivity target;

  @UiThread
  public ExampleDetailActivity_ViewBinding(ExampleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExampleDetailActivity_ViewBinding(ExampleDetailActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the layout has no such view or the view is not a
    // RecyclerView.
    target.rlvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rlv_information_detail, "field 'rlvInformationDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvInformationDetail = null;
  }
}
